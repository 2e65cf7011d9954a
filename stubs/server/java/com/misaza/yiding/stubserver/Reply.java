package com.misaza.yiding.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the shop's own server: replies, and the BaseBean shape
 * {"status","code","msg","data"} most of the app's calls read.
 */
public class Reply {
    final int code;
    final String type;
    final byte[] body;

    public Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply json(int code, Object body) {
        return new Reply(code, "application/json; charset=utf-8", StubServer.utf8(StubServer.GSON.toJson(body)));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /** An HTTP error with the body {"message": message}. */
    public static Reply error(int code, String message) {
        return json(code, map("message", message));
    }

    public static Map<String, Object> ok(Object data) {
        return base(true, 0, "成功", data);
    }

    public static Map<String, Object> ok(String msg, Object data) {
        return base(true, 0, msg, data);
    }

    public static Map<String, Object> fail(String msg) {
        return base(false, 1, msg, null);
    }

    public static Map<String, Object> base(boolean status, int code, String msg, Object data) {
        Map<String, Object> m = map("status", status);
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** A JSON object with one key; add more with put. */
    public static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
