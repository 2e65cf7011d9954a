package com.lzy.okgo.callback;

/**
 * Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), which no registry serves: delivers
 * the response body as a String. Only onSuccess must be written.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
