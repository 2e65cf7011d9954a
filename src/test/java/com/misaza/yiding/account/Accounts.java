package com.misaza.yiding.account;

import com.google.gson.Gson;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import org.robolectric.RuntimeEnvironment;

/** The accounts the account tests make and the login state they read or drop. */
final class Accounts {
    private static int phones;

    private Accounts() {
    }

    /** A mobile number no account uses yet. */
    static String newPhone() {
        String phone;
        do {
            phone = String.format("1501234%04d", ++phones);
        } while (TestServer.get().user(phone) != null);
        return phone;
    }

    /** A new account with a phone and the password 123456, logged in as LaunchActivity restores it. */
    static User newUser() {
        User u = TestServer.get().state().addUser(newPhone(), "123456");
        u.firstname = "新用户";
        TestServer.loginAs(u.mobile);
        return u;
    }

    /** An account made by WeChat login: no phone and no password yet. */
    static User newWechatUser() {
        User u = TestServer.get().state().addUser("", "");
        u.openid = "wx-" + u.id;
        u.firstname = "微信用户";
        TestServer.loginAs(u);
        return u;
    }

    /** The profile as the Mine tab loads it into ConfigCache on start. */
    static void profileLoaded(User u) {
        ConfigCache.userBean = new Gson().fromJson(StubServer.GSON.toJson(u.profile()), UserBean.class);
    }

    /** A saved preference, "" when unset. */
    static String pref(String key) {
        return SharedPreferencesTool.getSharedPreferences(RuntimeEnvironment.getApplication(), key, "");
    }

    static void logout() {
        YiDingApplication.isLogin = false;
        YiDingApplication.token = "";
        YiDingApplication.userId = "";
    }
}
