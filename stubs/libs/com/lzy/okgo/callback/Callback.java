package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's Callback (com.lzy.okgo.callback), which no registry serves. convertResponse
 * runs on OkHttp's thread; every other method runs on the main thread. All but onSuccess and
 * convertResponse do nothing unless overridden.
 */
public interface Callback<T> {

    default void onStart(Request<T, ? extends Request> request) {
    }

    void onSuccess(Response<T> response);

    default void onCacheSuccess(Response<T> response) {
    }

    default void onError(Response<T> response) {
    }

    default void onFinish() {
    }

    default void uploadProgress(Progress progress) {
    }

    default void downloadProgress(Progress progress) {
    }

    T convertResponse(okhttp3.Response response) throws Throwable;
}
