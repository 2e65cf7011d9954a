package io.rong.imlib.model;

/**
 * Stand-in for RongIM's Conversation (io.rong.imlib.model), which no registry serves: one chat
 * (type + target id) and its latest message, as kept in memory by RongIMClient.
 */
public class Conversation {

    /** Only private (one-to-one) chats are used. */
    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }
}
