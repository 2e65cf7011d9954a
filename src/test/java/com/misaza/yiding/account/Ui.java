package com.misaza.yiding.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misaza.yiding.TestServer;
import com.google.gson.Gson;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers the account tests share: screens, clicks, texts, list rows and fresh users. */
final class Ui {
    private static int phones;

    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says msg. */
    static void awaitToast(String msg) throws Exception {
        TestServer.idleUntil(() -> msg.equals(toast()));
    }

    /** Starts the screen with the intent the app built, as the app starts it. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen the last click opened, started from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent it = shadowOf(from).getNextStartedActivity();
        if (it == null || !cls.getName().equals(it.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but got " + it);
        }
        return start(cls, it);
    }

    /** The row at pos, after laying the list out so its rows exist. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether any dialog (the spinner among them) still shows. */
    static boolean anyDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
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

    /** A saved preference, "" when unset. */
    static String pref(String key) {
        return SharedPreferencesTool.getSharedPreferences(RuntimeEnvironment.getApplication(), key, "");
    }

    /** A saved login of this account, as LaunchActivity restores it. */
    static void loginAs(User u) {
        String token = TestServer.get().state().login(u);
        SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "share_token", token);
        SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "share_userid", String.valueOf(u.id));
        YiDingApplication.isLogin = true;
        YiDingApplication.userId = String.valueOf(u.id);
        YiDingApplication.token = token;
    }

    /** An account made by WeChat login: no phone and no password yet. */
    static User newWechatUser() {
        User u = TestServer.get().state().addUser("", "");
        u.openid = "wx-" + u.id;
        u.firstname = "微信用户";
        loginAs(u);
        return u;
    }

    /** The profile as the Mine tab loads it into ConfigCache on start. */
    static void profileLoaded(User u) {
        ConfigCache.userBean = new Gson().fromJson(StubServer.GSON.toJson(u.profile()), UserBean.class);
    }

    static void logout() {
        YiDingApplication.isLogin = false;
        YiDingApplication.token = "";
        YiDingApplication.userId = "";
    }
}
