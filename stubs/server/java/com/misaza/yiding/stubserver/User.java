package com.misaza.yiding.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the shop's own server: a customer account. profile() is the raw object
 * GET_PROFILE returns, in the shape the app's UserBean reads.
 */
public class User {
    public int id = 1;
    public String mobile = "";
    public String password = "";
    public String firstname = "";
    public String email = "";
    /** 0 unknown, 1 男, 2 女. */
    public int gender;
    /** Image URL, or "". */
    public String avatar = "";
    /** The WeChat openid once bound, or "". */
    public String openid = "";

    public Map<String, Object> profile() {
        List<Object> attrs = new ArrayList<>();
        if (!mobile.isEmpty()) {
            attrs.add(attr("mobile", mobile));
        }
        if (!avatar.isEmpty()) {
            attrs.add(attr("avatar", avatar));
        }
        Map<String, Object> ext = Reply.map("bind_mobile", !mobile.isEmpty());
        ext.put("bind_weixin", !openid.isEmpty());
        Map<String, Object> p = Reply.map("id", id);
        p.put("firstname", firstname);
        p.put("email", email);
        p.put("gender", gender);
        p.put("custom_attributes", attrs);
        p.put("extension_attributes", ext);
        return p;
    }

    private static Map<String, Object> attr(String code, String value) {
        Map<String, Object> a = Reply.map("attribute_code", code);
        a.put("value", value);
        return a;
    }
}
