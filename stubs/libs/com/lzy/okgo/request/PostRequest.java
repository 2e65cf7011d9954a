package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * Stand-in for OkGo's PostRequest (com.lzy.okgo.request), which no registry serves: a POST whose
 * body is the upJson string or else the params as form fields.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder withMethod(okhttp3.Request.Builder builder) {
        return builder.url(url).post(body());
    }
}
