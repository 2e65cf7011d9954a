/*
 * Drives SettingsActivity against the stub server. settings() builds the activity with setup() and
 * idles until tv_bind_phone shows the expected binding text, which proves the profile response has
 * been applied. It then returns the controller so tests can pause, resume or destroy the screen.
 * Each test first creates an account through Accounts, then checks what the screen shows, which
 * activity or intent it starts, which toast appears, and afterwards the server's User record or
 * the stored preferences. j02 changes the server's shared version data and restores it in finally.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.awaitToast;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.toast;
import static com.misaza.yiding.Ui.type;
import static com.misaza.yiding.account.Accounts.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yiding.ui.activity.SettingsActivity;
import com.misaza.yiding.ui.activity.UpdateActivity;
import com.misaza.yiding.ui.activity.login.BindPhoneActivity;
import com.misaza.yiding.ui.activity.login.ForgetPasswordActivity;
import com.misaza.yiding.ui.activity.login.ResetPasswordActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J02, J07-J09, J12: the settings screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The stub server shared through TestServer; tests read the SMS codes it issued and change its
     * version data.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** Settings as the Mine tab opens it, once its profile has arrived. */
    private ActivityController<SettingsActivity> settings(String bindPhoneText) throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class, it).setup();
        // The profile arrives asynchronously, and "已绑定" or "未绑定" in tv_bind_phone is the sign that
        // it has been shown. bindPhoneText is never null here, so equals is called on it.
        TestServer.idleUntil(() -> bindPhoneText.equals(text(c.get(), R.id.tv_bind_phone)));
        return c;
    }

    @Test
    public void j12_settingsShowVersionCallServiceClearCacheAndLogOut() throws Exception {
        // u.mobile is later compared with the phone number the profile shows.
        User u = Accounts.newUser();
        SettingsActivity s = settings("已绑定").get();
        assertEquals(u.mobile, text(s, R.id.tv_phone));
        assertEquals("未绑定", text(s, R.id.tv_bind_wx));
        assertEquals("版本: V1.0", text(s, R.id.tv_version));
        // The update label is filled only once the version check answers; with the server at
        // version 1 it reports no newer version.
        TestServer.idleUntil(() -> "当前已是最新版本".equals(text(s, R.id.tv_update)));
        click(s, R.id.ll_update);
        // The toast wording differs from the label's, so both texts are checked separately.
        assertEquals("当前版本已是最新版本", toast());

        // With CALL_PHONE granted, the click should start ACTION_CALL directly rather than ask for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(s, R.id.rl_conversation);
        Intent call = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55501234", call.getDataString());

        click(s, R.id.rl_clear);
        // The cache-clearing toast only appears after time passes, so the main looper is advanced
        // 1200 ms before reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("已清除本地缓存", toast());

        click(s, R.id.tv_exit);
        assertTrue(s.isFinishing());
        // Logging out clears the login flag and blanks the stored token and user id to empty
        // strings.
        assertFalse(YiDingApplication.isLogin);
        assertEquals("", pref("share_token"));
        assertEquals("", pref("share_userid"));
    }

    @Test
    public void j02_updateFromTheNewVersionPopup() throws Exception {
        Accounts.newUser();
        // A versionCode above the app's own makes the update check report a new version, 1.1.
        server.account.version.addProperty("versionCode", "2");
        server.account.version.addProperty("versionName", "1.1");
        // The finally block restores the server's version data and removes the download
        // directories, since both outlast this test.
        try {
            SettingsActivity s = settings("已绑定").get();
            // The popup shows once the update check has answered.
            TestServer.idleUntil(() -> {
                // Until the check has answered, a click opens no popup, so the click is repeated
                // on each idle until one appears.
                click(s, R.id.ll_update);
                return popup() != null;
            });
            PopupWindow popup = popup();
            assertEquals("发现新版本 V1.1", text(popup.getContentView().findViewById(R.id.tv_version)));
            // The popup's update button closes the popup and starts UpdateActivity, passing an
            // UpdateMode as intent_update.
            click(popup.getContentView().findViewById(R.id.tv_update));
            assertFalse(popup.isShowing());
            // peek leaves the intent queued so next() can still open UpdateActivity from it.
            Intent it = shadowOf(s).peekNextStartedActivity();
            assertEquals("1.1", ((UpdateMode) it.getSerializableExtra("intent_update")).getVersionName());

            // The download fills the bar; the file is not this app signed as it is, so it is
            // thrown away.
            UpdateActivity update = next(s, UpdateActivity.class);
            assertEquals("V1.1", text(update, R.id.tv_version));
            // The progress bar reaches 100 before the check on the downloaded file fails and the
            // file is deleted.
            awaitToast("安装包校验失败");
            assertEquals(100, ((NumberProgressBar) update.findViewById(R.id.number_progress_bar)).getProgress());
            assertFalse(new File("sdcard/download/yiding/yiding.apk").exists());
        } finally {
            // UpdateActivity downloads under a path relative to the working directory.
            for (String dir : new String[]{"sdcard/download/yiding", "sdcard/download", "sdcard"}) {
                // Deepest directory first, because File.delete removes a directory only when it is
                // empty.
                new File(dir).delete();
            }
            // Puts back version 1 / 1.0 so later tests see no update.
            server.account.version.addProperty("versionCode", "1");
            server.account.version.addProperty("versionName", "1.0");
        }
    }

    @Test
    public void j07_changePasswordWithTheCodeSentToTheBoundPhone() throws Exception {
        User u = Accounts.newUser();
        SettingsActivity s = settings("已绑定").get();
        click(s, R.id.rl_fix_password);
        ForgetPasswordActivity verify = next(s, ForgetPasswordActivity.class);
        assertEquals("修改密码", text(verify, R.id.tv_title));

        type(verify, R.id.et_phone, u.mobile);
        click(verify, R.id.tv_getVerifyCode);
        // Waits until the server has recorded a code for this number, which is then typed in as
        // the user would.
        TestServer.idleUntil(() -> server.smsCode(u.mobile) != null);
        type(verify, R.id.et_verify_code, server.smsCode(u.mobile));
        click(verify, R.id.tv_next);
        // Verifying the code goes to the server first, so the reset screen starts only after its
        // answer.
        TestServer.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = next(verify, ResetPasswordActivity.class);

        type(reset, R.id.et_psd, "changed1");
        click(reset, R.id.btn_reset);
        awaitToast("修改成功");
        // A successful reset also closes the verification screen, and the server's user now holds
        // the new password.
        assertTrue(verify.isFinishing());
        assertEquals("changed1", u.password);
    }

    @Test
    public void changingThePasswordNeedsABoundPhoneAndTheRightCode() throws Exception {
        // A WeChat-only account has no phone, so the profile reads "未绑定" and changing the password
        // is refused.
        Accounts.newWechatUser();
        SettingsActivity s = settings("未绑定").get();
        click(s, R.id.rl_fix_password);
        assertEquals("需要先绑定手机号才能修改密码", toast());
        // The refusal is only a toast; no screen is started.
        assertNull(shadowOf(s).getNextStartedActivity());

        User u = Accounts.newUser();
        SettingsActivity s2 = settings("已绑定").get();
        click(s2, R.id.rl_fix_password);
        ForgetPasswordActivity verify = next(s2, ForgetPasswordActivity.class);
        type(verify, R.id.et_phone, u.mobile);
        // No code was requested for this number, so this one cannot match and the server rejects
        // it.
        type(verify, R.id.et_verify_code, "999999");
        click(verify, R.id.tv_next);
        awaitToast("验证码错误");
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void j08_bindAPhoneToAWechatAccount() throws Exception {
        // The bind is checked on this WeChat user's server record, whose mobile and password the
        // bind sets.
        User u = Accounts.newWechatUser();
        ActivityController<SettingsActivity> c = settings("未绑定");
        click(c.get(), R.id.rl_bind_phone);
        BindPhoneActivity bind = next(c.get(), BindPhoneActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.tv_title));

        // A fresh number, so the bind cannot clash with an existing account.
        String phone = Accounts.newPhone();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_get_veryfycode);
        awaitToast("验证码已发送");
        type(bind, R.id.et_verify_code, server.smsCode(phone));
        type(bind, R.id.et_password, "bind123");
        click(bind, R.id.btn_bind);
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(phone, u.mobile);
        assertEquals("bind123", u.password);

        // Back on Settings the profile is read again.
        c.pause().resume();
        TestServer.idleUntil(() -> "已绑定".equals(text(c.get(), R.id.tv_bind_phone)));
        assertEquals(phone, text(c.get(), R.id.tv_phone));
    }

    @Test
    public void j09_bindWechatWithoutWechatInstalled() throws Exception {
        Accounts.newUser();
        ActivityController<SettingsActivity> c = settings("已绑定");
        click(c.get(), R.id.rl_bind_wechat);
        assertEquals("您还未安装微信客户端", toast());
        // The flag is set by the click even though WeChat is missing, and destroying the screen
        // clears it again.
        assertTrue(YiDingApplication.isBindWX);
        c.pause().stop().destroy();
        assertFalse(YiDingApplication.isBindWX);
    }
}
