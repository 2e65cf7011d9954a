package com.misaza.yiding.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static com.misaza.yiding.stubserver.Req.obj;
import static com.misaza.yiding.stubserver.Req.str;

/**
 * Part of the stand-in for the shop's own server: regions, the update check, the chat token, and
 * the account calls (register SMS, register, login, profile). Paths are HttpPath's, as written there.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final StubServer s) {
        final State st = s.state();

        // GET_ADDRESS: a plain array of Addressbean, no wrapper, no auth.
        s.route("GET", "/rest/YD/directory/data", req -> st.seed("regions"));

        // CHECK_UPDATE: UpdateMode {versionCode, versionName, url, description}.
        s.route("GET", "/rest/YD/customer/checkSystemUpdate/", req -> {
            req.user();
            JsonObject v = st.seed("version").getAsJsonObject();
            v.addProperty("url", s.host() + "/files/yiding.apk");
            return Reply.ok(v);
        });

        // GET_RONGIM_TOKEN: RongIMTokenMode {token}.
        s.route("POST", "/rest/YD/im/token", req -> Reply.ok(Reply.map("token", req.user().id + ":im")));

        // RIGESTER_VERFICODE: ?mobile.
        s.route("GET", "/index.php/rest/YD/customer/register/sms/send", req -> {
            String mobile = req.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号码");
            }
            st.sendSms(mobile);
            return Reply.ok("验证码已发送", null);
        });

        // RIGESTER: RigesterReqBean {password, customer.extension_attributes.{mobile, sms_code}}.
        s.route("POST", "/index.php/rest/V1/customers", req -> {
            JsonObject b = req.json();
            JsonObject ext = obj(obj(b, "customer"), "extension_attributes");
            String mobile = str(ext, "mobile");
            String password = str(b, "password");
            if (mobile.isEmpty()) {
                return Reply.fail("手机号不能为空");
            } else if (password.length() < 6 || password.length() > 20) {
                return Reply.fail("请输入6-20位密码");
            } else if (st.byLogin(mobile) != null) {
                return Reply.fail("该手机号已注册");
            } else if (!st.useSms(mobile, str(ext, "sms_code"))) {
                return Reply.fail("验证码错误");
            }
            st.addUser(mobile, password);
            return Reply.ok("注册成功", null);
        });

        // LOGIN: LoginReqBean {username, password} -> LoginMode {customer_token, user_id}.
        s.route("POST", "/index.php/rest/V1/integration/customer/token", req -> {
            JsonObject b = req.json();
            User u = st.byLogin(str(b, "username"));
            if (u == null || !u.password.equals(str(b, "password"))) {
                return Reply.fail("用户名或密码错误");
            }
            Map<String, Object> data = Reply.map("customer_token", st.login(u));
            data.put("user_id", String.valueOf(u.id));
            return Reply.ok("登录成功", data);
        });

        // GET_PROFILE: the raw user object, no wrapper.
        s.route("GET", "/rest/V1/DS/customers/me", req -> req.user().profile());
    }
}
