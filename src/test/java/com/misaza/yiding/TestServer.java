package com.misaza.yiding;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The shop server's stand-in, started once per sandbox before HttpPath reads yiding.host. */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("yiding.host", server.host());
        }
        return server;
    }

    /**
     * A saved login of the seed user with this mobile, as LaunchActivity restores it: the stored
     * token and user id, and the statics it sets.
     */
    public static void loginAs(String mobile) {
        loginAs(get().user(mobile));
    }

    /** A saved login of this account (one without a phone too), as LaunchActivity restores it. */
    public static void loginAs(User user) {
        String token = get().state().login(user);
        SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), Const.SHARE_TOKEN, token);
        SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), Const.SHARE_USERID, String.valueOf(user.id));
        YiDingApplication.isLogin = true;
        YiDingApplication.userId = String.valueOf(user.id);
        YiDingApplication.token = token;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
