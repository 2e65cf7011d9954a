package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongIM's IRongCallback (io.rong.imlib), which no registry serves: the callbacks
 * of RongIM.sendMessage.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
