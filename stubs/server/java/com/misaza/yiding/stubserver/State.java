package com.misaza.yiding.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the stand-in for the shop's own server: its state in memory, seeded from
 * stubserver/seed.json on the class path (users, regions, the latest app version, ...), plus the
 * tokens, SMS codes and files made while it runs. Handlers run one at a time, under the server's lock.
 */
public class State {
    public final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    /** Files served under /files/, by name. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject seed;
    private final Random random = new Random();

    State() {
        seed = read("seed.json");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            users.put(u.id, u);
        }
        byte[] apk = new byte[4096];
        random.nextBytes(apk);
        files.put("yiding.apk", apk);
    }

    /** A seed file beside seed.json, e.g. an area's own data. */
    public static JsonObject read(String name) {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/" + name);
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** A top-level member of the seed data (a copy, so replies can be changed freely). */
    public JsonElement seed(String key) {
        return seed.get(key).deepCopy();
    }

    /** Makes, keeps and prints a 6-digit code for the phone. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[stubserver] SMS " + phone + ": " + code);
        return code;
    }

    /** True if code is the last one sent to phone; a matching code is used up. */
    public boolean useSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    /** The user whose mobile or email is name, or null. */
    public User byLogin(String name) {
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.mobile) || name.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    public User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Issues a new token naming the user. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public User addUser(String mobile, String password) {
        User u = new User();
        for (int id : users.keySet()) {
            u.id = Math.max(u.id, id + 1);
        }
        u.mobile = mobile;
        u.password = password;
        users.put(u.id, u);
        return u;
    }
}
