package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's DeleteRequest (com.lzy.okgo.request), which no registry serves: a DELETE
 * with the params in the query string and no body.
 */
public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder withMethod(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams()).delete();
    }
}
