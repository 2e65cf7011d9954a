package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongIM's RongIMClient (io.rong.imlib), which no registry serves: the chat client.
 * Nothing goes over the network. connect() always succeeds for a non-empty token; the current
 * user id is the token's part before the first ':' (the whole token when it has none).
 * Conversations and messages live in memory in this process. Callbacks are posted to the main
 * Looper. Tests may use the static getStoredMessages(), receiveMessage(...) and reset().
 */
public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private final List<Message> messages = new ArrayList<>();
    /** Key "TYPE:targetId"; the most recently active conversation is last. */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        int colon = token.indexOf(':');
        final String userId = colon < 0 ? token : token.substring(0, colon);
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(userId);
            }
        });
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void logout() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /** Newest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    /** Drops the conversation from the list; its messages stay. */
    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(type + ":" + targetId) != null;
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Stores a message as already sent by the current user (local only, nothing is sent). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content,
                                      final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        store(message);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(message);
            }
        });
    }

    /**
     * Stores the message and calls onAttached at once; then, on the main Looper, onSuccess when
     * connected, else onError(NOT_CONNECTED).
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        store(message);
        callback.onAttached(message);
        post(new Runnable() {
            @Override
            public void run() {
                if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.NOT_CONNECTED);
                }
            }
        });
    }

    private void store(Message message) {
        messages.add(message);
        String key = message.getConversationType() + ":" + message.getTargetId();
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
        }
        conversation.setLatestMessage(message.getContent());
        conversations.put(key, conversation);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** For tests: every stored message, oldest first. */
    public static List<Message> getStoredMessages() {
        return new ArrayList<>(INSTANCE.messages);
    }

    /** For tests: stores a message that senderUserId sent to the current user. */
    public static Message receiveMessage(String senderUserId, Conversation.ConversationType type, MessageContent content) {
        Message message = Message.obtain(senderUserId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        INSTANCE.store(message);
        return message;
    }

    /** For tests: forgets all messages and conversations and disconnects. */
    public static void reset() {
        INSTANCE.messages.clear();
        INSTANCE.conversations.clear();
        INSTANCE.logout();
    }
}
