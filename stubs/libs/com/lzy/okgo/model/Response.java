package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response (com.lzy.okgo.model), which no registry serves: the converted body,
 * and the HTTP code (-1 when no response came).
 */
public class Response<T> {

    private final T body;
    private final int code;
    public Response(T body, int code) {
        this.body = body;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }
}
