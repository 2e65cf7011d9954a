package com.misaza.yiding.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.misaza.yiding.stubserver.Req.obj;
import static com.misaza.yiding.stubserver.Req.str;

/**
 * Part of the stand-in for the shop's own server: regions, the update check, the chat token, and
 * the account calls: register, login, forgotten and changed passwords, binding a phone or WeChat,
 * WeChat login, the profile and its edit, the address book and the app's share text. Paths are
 * HttpPath's, as written there.
 *
 * The state below is public so tests and the other route groups can read and change it: the
 * latest app version the update check offers, and each user's addresses.
 */
public final class AccountRoutes {

    /** One address of a user, in the shape of the app's AddressMode. */
    public static class Address {
        public String address_id;
        public int customer_id;
        public String firstname;
        public String telephone;
        /** [region text, detail line]. */
        public List<String> street = new ArrayList<>();
        public boolean is_default;
    }

    /** The latest release: UpdateMode {versionCode, versionName, url, description}; url is filled in per request. */
    public JsonObject version;
    /** Each user's addresses, by user id, in the order they were added. */
    public final Map<Integer, List<Address>> addresses = new LinkedHashMap<>();
    private int nextAddressId = 1;

    AccountRoutes(final StubServer s) {
        final State st = s.state();
        version = st.seed("version").getAsJsonObject();

        // GET_ADDRESS: a plain array of Addressbean, no wrapper, no auth.
        s.route("GET", "/rest/YD/directory/data", req -> st.seed("regions"));

        // CHECK_UPDATE: UpdateMode {versionCode, versionName, url, description}.
        s.route("GET", "/rest/YD/customer/checkSystemUpdate/", req -> {
            req.user();
            JsonObject v = version.deepCopy();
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
            return Reply.ok("登录成功", loginMode(st, u));
        });

        // GET_PROFILE: the raw user object, no wrapper.
        s.route("GET", "/rest/V1/DS/customers/me", req -> req.user().profile());

        // GET_PASS_SMS_CHANGE ?mobile: a code for resetting the password of a registered phone.
        s.route("GET", "/rest/YD/customer/reset/sms/send", req -> {
            String mobile = req.param("mobile");
            if (st.byLogin(mobile) == null || mobile.contains("@")) {
                return Reply.fail("该手机号未注册");
            }
            st.sendSms(mobile);
            return Reply.ok("验证码已发送", null);
        });

        // FIX_PASSWORD_VERIFY ?mobile&sms_code (auth): checks the code before a change of password;
        // the code stays valid for the reset that follows.
        s.route("GET", "/rest/YD/customer/resetpassword/checkVerificationCode", req -> {
            User u = req.user();
            String mobile = req.param("mobile");
            if (!mobile.equals(u.mobile)) {
                return Reply.fail("请输入当前账号绑定的手机号");
            }
            String code = req.param("sms_code");
            if (code.isEmpty() || !code.equals(s.smsCode(mobile))) {
                return Reply.fail("验证码错误");
            }
            return Reply.ok("验证成功", null);
        });

        // CHANGE_PSD, form mobile&new_password&sms_code: the new password of the phone's account.
        // The forgot-password flow calls it without a login, so the code is what proves the phone.
        s.route("POST", "/index.php/rest/YD/customer/resetpassword", req -> {
            String mobile = req.param("mobile");
            String password = req.param("new_password");
            User u = mobile.contains("@") ? null : st.byLogin(mobile);
            if (u == null) {
                return Reply.fail("该手机号未注册");
            } else if (password.length() < 6 || password.length() > 20) {
                return Reply.fail("请输入6-20位密码");
            } else if (!st.useSms(mobile, req.param("sms_code"))) {
                return Reply.fail("验证码错误");
            }
            u.password = password;
            return Reply.ok("修改成功", null);
        });

        // BINDPHONE_VERYCODE ?mobile: a code for a phone no account uses yet.
        s.route("GET", "/rest/YD/customer/bindMobile/sms/send", req -> {
            String mobile = req.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号码");
            } else if (st.byLogin(mobile) != null) {
                return Reply.fail("该手机号已被绑定");
            }
            st.sendSms(mobile);
            return Reply.ok("验证码已发送", null);
        });

        // BIND_PHONE, form mobile&sms_code&password (auth): gives an account without a phone (a
        // WeChat one) its phone and a password to log in with.
        s.route("POST", "/rest/YD/customer/bindmobile/", req -> {
            User u = req.user();
            String mobile = req.param("mobile");
            String password = req.param("password");
            if (!u.mobile.isEmpty()) {
                return Reply.fail("该账号已绑定手机号");
            } else if (st.byLogin(mobile) != null) {
                return Reply.fail("该手机号已被绑定");
            } else if (password.length() < 6 || password.length() > 20) {
                return Reply.fail("请输入6-20位密码");
            } else if (!st.useSms(mobile, req.param("sms_code"))) {
                return Reply.fail("验证码错误");
            }
            u.mobile = mobile;
            u.password = password;
            return Reply.ok("绑定成功", null);
        });

        // WXLOGIN: WXLoginReqMode {headimgurl, nickname, openid} -> LoginMode; a new openid makes a
        // new account.
        s.route("POST", "/rest/YD/customer/weixin/login", req -> {
            JsonObject b = req.json();
            String openid = str(b, "openid");
            if (openid.isEmpty()) {
                return Reply.fail("微信授权失败");
            }
            User u = byOpenid(st, openid);
            if (u == null) {
                u = st.addUser("", "");
                u.openid = openid;
                u.firstname = str(b, "nickname");
                u.avatar = str(b, "headimgurl");
            }
            return Reply.ok("登录成功", loginMode(st, u));
        });

        // BIND_WX (auth): WXLoginReqMode; the openid joins the token's account.
        s.route("POST", "/rest/YD/customer/bindweixin/", req -> {
            User u = req.user();
            String openid = str(req.json(), "openid");
            User other = byOpenid(st, openid);
            if (openid.isEmpty()) {
                return Reply.fail("微信授权失败");
            } else if (other != null && other != u) {
                return Reply.fail("该微信已绑定其他账号");
            }
            u.openid = openid;
            return Reply.ok("绑定成功", null);
        });

        // EDIT_USER_INFO (PUT, auth): EditProfileReqMode {customer: {firstname, gender?, email,
        // custom_attributes?: [{attribute_code: "avatar", value: {base64EncodedData, name, type}}]}}
        // -> the profile as it now is.
        s.route("PUT", "/rest/V1/customers/me", req -> {
            User u = req.user();
            JsonObject c = obj(req.json(), "customer");
            String firstname = str(c, "firstname");
            if (firstname.isEmpty()) {
                throw new StubServer.HttpError(400, "姓名不能为空");
            }
            u.firstname = firstname;
            if (!str(c, "gender").isEmpty()) {
                u.gender = Integer.parseInt(str(c, "gender"));
            }
            if (c.has("email")) {
                u.email = str(c, "email");
            }
            JsonElement attrs = c.get("custom_attributes");
            if (attrs != null && attrs.isJsonArray()) {
                for (JsonElement e : attrs.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    String data = str(obj(a, "value"), "base64EncodedData");
                    if (str(a, "attribute_code").equals("avatar") && !data.isEmpty()) {
                        String name = "avatar_" + u.id + "_" + str(obj(a, "value"), "name") + ".jpg";
                        st.files.put(name, Base64.getMimeDecoder().decode(data));
                        u.avatar = s.host() + "/files/" + name;
                    }
                }
            }
            return u.profile();
        });

        // GET_USER_ADDRESS (auth): BaseBean<[AddressMode]>.
        s.route("GET", "/rest/V1/customers/me/addresses", req -> Reply.ok(addresses(req.user().id)));

        // ADD_EDIT_ADDRESS (auth): EditAddressReqMode {address: {firstname, id, street, telephone},
        // isDefault, customerId}. Id 0 adds an address; isDefault 1 makes it the only default.
        s.route("POST", "/rest/V1/customers/address", req -> {
            User u = req.user();
            JsonObject b = req.json();
            JsonObject a = obj(b, "address");
            if (!str(b, "customerId").equals(String.valueOf(u.id))) {
                return Reply.fail("用户信息有误");
            }
            List<String> street = new ArrayList<>();
            JsonElement lines = a.get("street");
            if (lines != null && lines.isJsonArray()) {
                for (JsonElement line : lines.getAsJsonArray()) {
                    street.add(line.getAsString());
                }
            }
            if (str(a, "firstname").isEmpty() || str(a, "telephone").isEmpty() || street.isEmpty()) {
                return Reply.fail("请先完善地址信息再保存");
            }
            String id = str(a, "id");
            Address address;
            if (id.isEmpty() || id.equals("0")) {
                address = new Address();
                address.address_id = String.valueOf(nextAddressId++);
                address.customer_id = u.id;
                addresses(u.id).add(address);
            } else {
                address = address(u.id, id);
                if (address == null) {
                    return Reply.fail("地址不存在");
                }
            }
            address.firstname = str(a, "firstname");
            address.telephone = str(a, "telephone");
            address.street = street;
            if (str(b, "isDefault").equals("1")) {
                for (Address other : addresses(u.id)) {
                    other.is_default = other == address;
                }
            }
            return Reply.ok("保存成功", address);
        });

        // DELETE_ADDRESS + id (auth).
        s.routePrefix("DELETE", "/rest/V1/me/addresses/", req -> {
            User u = req.user();
            Address address = address(u.id, req.rest());
            if (address == null) {
                return Reply.fail("地址不存在");
            }
            addresses(u.id).remove(address);
            return Reply.ok("删除成功", null);
        });

        // GET_SHARE: what the app's share says and links to.
        s.route("GET", "/rest/YD/customer/share", req -> {
            Map<String, Object> share = Reply.map("title", "一定");
            share.put("text", "一定-匠人作品，随心定制");
            share.put("url", "https://share.example/androidshare");
            return Reply.ok(share);
        });
    }

    private static Map<String, Object> loginMode(State st, User u) {
        Map<String, Object> data = Reply.map("customer_token", st.login(u));
        data.put("user_id", String.valueOf(u.id));
        return data;
    }

    private static User byOpenid(State st, String openid) {
        for (User u : st.users.values()) {
            if (!openid.isEmpty() && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    // ---- for the other route groups and the tests ----

    /** The user's addresses (a live list, empty when there are none). */
    public List<Address> addresses(int userId) {
        List<Address> list = addresses.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(userId, list);
        }
        return list;
    }

    /** The user's address with this id, or null. */
    public Address address(int userId, String addressId) {
        for (Address a : addresses(userId)) {
            if (a.address_id.equals(addressId)) {
                return a;
            }
        }
        return null;
    }
}
