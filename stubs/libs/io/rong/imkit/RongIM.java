package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongIM's RongIM (io.rong.imkit), which no registry serves: the chat kit's entry
 * point. Connection, conversations and messages are RongIMClient's (in memory, no network); this
 * class adds the user-info cache, the message providers and opening the chat screen.
 * No init call is needed.
 *
 * startPrivateChat starts an Intent with action VIEW, the app's package set, and the data
 *   rong://<packageName>/conversation/private?targetId=<id>&title=<title>
 * The app's ConversationActivity must be registered for it (action VIEW, category DEFAULT,
 * data scheme "rong", host = the application id, pathPrefix "/conversation/"); its layout holds
 * io.rong.imkit.fragment.ConversationFragment, which reads targetId from that Uri.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> PROVIDERS = new HashMap<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** Registers the provider for the MessageContent class named by its @ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        PROVIDERS.put(tag.messageContent(), provider);
    }

    /** The provider registered for this content class, or null. */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> contentClass) {
        return PROVIDERS.get(contentClass);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return getRongIMClient().getCurrentConnectionStatus();
    }

    public void disconnect() {
        getRongIMClient().disconnect();
    }

    public void logout() {
        getRongIMClient().logout();
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
    }

    /** The cached user info, or null. */
    public UserInfo getUserInfo(String userId) {
        return userInfos.get(userId);
    }

    public List<Conversation> getConversationList() {
        return getRongIMClient().getConversationList();
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return getRongIMClient().removeConversation(type, targetId);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        getRongIMClient().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        getRongIMClient().sendMessage(message, pushContent, pushData, callback);
    }
}
