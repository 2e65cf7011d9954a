package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongIM's UIMessage (io.rong.imkit.model), which no registry serves: the message
 * a provider is drawing, as handed to bindView and onItemClick.
 */
public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public String getTargetId() {
        return message.getTargetId();
    }
}
