/*
 * Runs the app from its launcher intent under Robolectric with a saved login on the stub server.
 * It checks that the splash screen restores the login and finishes after its delay, then starts
 * the main tabs from the intent the splash sent. On the main screen it waits for chat to connect
 * and an address to be saved, and checks that no update popup appears.
 */
package com.misaza.yiding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.ui.activity.LaunchActivity;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, from its launcher (README: the start command runs this test). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void j01_splashRestoresTheLoginThenTheMainTabsStart() throws Exception {
        // Stores this seed user's token and user id in preferences, as a saved login would leave
        // them.
        TestServer.loginAs("13800000000");
        // Clears the flag loginAs just set, so the assertion below shows the splash restored the
        // login from the stored values.
        YiDingApplication.isLogin = false;
        RongIMClient.reset();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the splash through create, start and resume, so its login restore has run by
        // the next line.
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        assertTrue(YiDingApplication.isLogin);

        // Advances the paused main looper by 2 s so the splash's delayed hand-over runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        // Robolectric only records the started intent, so the test builds the main screen from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();

        ViewGroup tabs = (CommonTabLayout) main.findViewById(R.id.tab_main);
        assertEquals(5, tabs.getChildCount());
        // HTTP replies arrive on the main looper, so this idles it until chat reports connected
        // and an address is saved, failing after 10 s.
        TestServer.idleUntil(() -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && !SharedPreferencesTool.getSharedPreferences(main, Const.SHARE_ADDRESS, "").isEmpty());
        // The server's version is the app's own: no update is offered.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
