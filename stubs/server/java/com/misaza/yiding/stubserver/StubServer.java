package com.misaza.yiding.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the shop's own server (HttpPath.HOST), which can't be had: a small HTTP server on
 * 127.0.0.1 with its state in memory, seeded from stubserver/seed.json on the class path. Routes are
 * method + exact path, or method + prefix for paths the app appends an id to; handler groups such as
 * AccountRoutes register theirs through route() and routePrefix().
 */
public class StubServer {

    /** Answers one request. A returned Reply is sent as it is; anything else is sent as JSON, 200. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by handlers (or Req) to answer with an HTTP error and {"message": ...}. */
    public static class HttpError extends RuntimeException {
        public final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state = new State();
    /** Each area's routes and the state they keep. */
    public AccountRoutes account;
    public GoodsRoutes goods;
    public OrderRoutes orders;
    public AfterSalesRoutes afterSales;
    public MasterRoutes masters;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final StubServer s = new StubServer(http);
            s.routePrefix("GET", "/files/", req -> {
                byte[] bytes = s.state.files.get(req.rest());
                if (bytes == null) {
                    throw new HttpError(404, "没有这个文件: " + req.rest());
                }
                return Reply.bytes(req.rest().endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
            });
            s.account = new AccountRoutes(s);
            s.goods = new GoodsRoutes(s);
            s.orders = new OrderRoutes(s);
            s.afterSales = new AfterSalesRoutes(s);
            s.masters = new MasterRoutes(s);
            http.createContext("/", s::dispatch);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.host());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    /** The SMS code last sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return state.sms.get(phone);
    }

    public synchronized User user(String mobile) {
        return state.byLogin(mobile);
    }

    public synchronized void route(String method, String path, Handler handler) {
        exact.put(method + " " + path, handler);
    }

    /** Matches every path that starts with prefix; Req.rest() holds the remainder. */
    public synchronized void routePrefix(String method, String prefix, Handler handler) {
        prefixes.put(method + " " + prefix, handler);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(this, ex);
            synchronized (this) {
                Object out = find(req).handle(req);
                reply = out instanceof Reply ? (Reply) out : Reply.json(200, out);
            }
        } catch (HttpError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (JsonParseException e) {
            reply = Reply.error(400, "请求体不是有效的JSON: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Handler find(Req req) {
        String key = req.method + " " + req.path;
        Handler h = exact.get(key);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String p : prefixes.keySet()) {
            if (key.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        if (best == null) {
            throw new HttpError(404, "没有这个接口: " + key);
        }
        req.rest = key.substring(best.length());
        return prefixes.get(best);
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
