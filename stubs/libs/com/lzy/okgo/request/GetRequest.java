package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's GetRequest (com.lzy.okgo.request), which no registry serves: a GET with the
 * params in the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder withMethod(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams()).get();
    }
}
