package com.misaza.yiding.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the shop's own server: one request, with its query (and form) params,
 * its body, the part of the path after a prefix route, and the user its bearer token names.
 */
public class Req {
    public final String method;
    public final String path;
    String rest = "";
    private final StubServer server;
    private final String auth;
    private final String body;
    private final Map<String, String> params = new HashMap<>();

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        auth = ex.getRequestHeaders().getFirst("Authorization");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** The path after the matched prefix route ("" for exact routes). */
    public String rest() {
        return rest;
    }

    /** A query or form parameter, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The body as a JSON object; anything else (malformed, empty, not an object) is a 400. */
    public JsonObject json() throws IOException {
        JsonReader reader = new JsonReader(new StringReader(body));
        reader.setLenient(false);
        JsonElement e;
        try {
            e = StubServer.GSON.getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new IOException("trailing data");
            }
        } catch (IOException | RuntimeException x) {
            throw new StubServer.HttpError(400, "请求体不是有效的JSON");
        }
        if (!e.isJsonObject()) {
            throw new StubServer.HttpError(400, "请求体应为JSON对象");
        }
        return e.getAsJsonObject();
    }

    /** The body mapped onto a class (Gson field names = JSON keys). */
    public <T> T json(Class<T> type) throws IOException {
        return StubServer.GSON.fromJson(json(), type);
    }

    /** The user the bearer token names; missing or unknown token is a 401. */
    public User user() {
        User u = userOrNull();
        if (u == null) {
            throw new StubServer.HttpError(401, auth == null ? "缺少登录凭证" : "登录凭证无效");
        }
        return u;
    }

    public User userOrNull() {
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return server.state().byToken(auth.substring(7).trim());
    }

    /** A string member of o, or "" when absent, null or not a primitive. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** An object member of o, or an empty object when absent or not an object. */
    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
