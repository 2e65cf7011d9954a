/*
 * Covers logging in with a password or with WeChat, registering with an SMS code and resetting a
 * forgotten password, all against the stub server. setUp clears the login state each test reads,
 * so every test starts logged out. Server-side effects are checked on the stub's own user objects
 * and SMS codes, and client-side ones through YiDingApplication's fields and the saved
 * preferences. Field checks that refuse before any request show their toast at once; refusals from
 * the server are waited for with awaitToast.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.anyDialogShowing;
import static com.misaza.yiding.Ui.awaitToast;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.toast;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yiding.ui.activity.login.ForgetPasswordActivity;
import com.misaza.yiding.ui.activity.login.LoginActivity;
import com.misaza.yiding.ui.activity.login.ResetPasswordActivity;
import com.misaza.yiding.ui.activity.login.RigesterActivity;
import com.obbero.yiding.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J03-J06: log in with a password or WeChat, register, and reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Tests share static login fields, so a login left over from another test would hide
        // whether this one logged in.
        Accounts.logout();
    }

    @Test
    public void j03_loginWithPhoneAndPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The stub server holds this number with password 123456 as the user with id 1, as the
        // asserts below rely on.
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        TestServer.idleUntil(login::isFinishing);

        assertTrue(YiDingApplication.isLogin);
        assertEquals("1", YiDingApplication.userId);
        // The token and the user id are both kept in preferences, so the login survives a restart.
        assertEquals(YiDingApplication.token, Accounts.pref("share_token"));
        assertEquals("1", Accounts.pref("share_userid"));
        // The saved token names the user on the server.
        assertSame(server.user("13800000000"), server.state().byToken(YiDingApplication.token));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login);
        // The phone is checked before the password, and an empty field is refused before any
        // request is made.
        assertEquals("用户名不能为空", toast());
        type(login, R.id.et_phone, "13800000000");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // A wrong password comes back from the server, so the toast arrives only after the request
        // is answered.
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(YiDingApplication.isLogin);
    }

    @Test
    public void j04_wechatLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_wechat_login);
        // No WeChat client is installed in the test environment, so the button only warns and
        // starts no screen.
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // WeChat's own servers can't be reached here: the user WeChat hands back logs in.
        User u = server.state().addUser("", "");
        u.openid = "wx-" + u.id;
        WXEntryActivity wx = open(WXEntryActivity.class);
        // wxLogin is called directly with the openid of the user made above, standing in for the
        // answer WeChat would give.
        wx.wxLogin("", "微信用户", u.openid);
        TestServer.idleUntil(wx::isFinishing);
        assertTrue(YiDingApplication.isLogin);
        assertEquals(String.valueOf(u.id), YiDingApplication.userId);
        assertEquals(YiDingApplication.userId, Accounts.pref("share_userid"));
    }

    @Test
    public void j05_registerWithAnSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_rigester);
        RigesterActivity reg = next(login, RigesterActivity.class);
        assertEquals("新用户注册", text(reg, R.id.tv_title));

        String phone = Accounts.newPhone();
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.tv_getVerifyCode);
        awaitToast("验证码已发送");
        // Once the code is sent, the button stays disabled for its countdown.
        assertFalse(reg.findViewById(R.id.tv_getVerifyCode).isEnabled());

        // The test reads the code the stub server generated for this phone.
        type(reg, R.id.et_verify_code, server.smsCode(phone));
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.btn_rigester);
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        User u = server.user(phone);
        assertEquals("abc123", u.password);
        // Registering does not log in.
        assertFalse(YiDingApplication.isLogin);
    }

    @Test
    public void registerChecksPhonePasswordAndCode() throws Exception {
        RigesterActivity reg = open(RigesterActivity.class);
        type(reg, R.id.et_phone, "12345");
        click(reg, R.id.tv_getVerifyCode);
        // A malformed phone is refused before any code is requested.
        assertEquals("请输入正确的手机号码", toast());

        String phone = Accounts.newPhone();
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_verify_code, "000000");
        type(reg, R.id.et_password, "12345");
        click(reg, R.id.btn_rigester);
        // A five-character password fails the 6-20 length rule locally, before the wrong code
        // reaches the server.
        assertEquals("请输入6-20位密码", toast());

        // A wrong code: the server's refusal shows and the spinner goes away.
        type(reg, R.id.et_password, "123456");
        click(reg, R.id.btn_rigester);
        awaitToast("验证码错误");
        assertFalse(reg.isFinishing());
        // The loading dialog shown during the request must close on a server error as well as on
        // success.
        assertFalse(anyDialogShowing());
        assertNull(server.user(phone));
    }

    @Test
    public void j06_forgottenPasswordWithAnSmsCode() throws Exception {
        User u = TestServer.get().state().addUser(Accounts.newPhone(), "123456");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        assertEquals("找回密码", text(forget, R.id.tv_title));

        type(forget, R.id.et_phone, u.mobile);
        click(forget, R.id.tv_getVerifyCode);
        // The code exists only after the server handles the request, so the test waits for it
        // instead of a toast.
        TestServer.idleUntil(() -> server.smsCode(u.mobile) != null);
        type(forget, R.id.et_verify_code, server.smsCode(u.mobile));
        click(forget, R.id.tv_next);
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class);

        type(reset, R.id.et_psd, "newpass1");
        click(reset, R.id.btn_reset);
        awaitToast("修改成功");
        assertTrue(reset.isFinishing());
        // Success closes the reset screen and the forgot-password screen behind it.
        assertTrue(forget.isFinishing());
        assertEquals("newpass1", u.password);
    }

    @Test
    public void forgottenPasswordNeedsACodeAndASixToTwentyCharacterPassword() throws Exception {
        User u = TestServer.get().state().addUser(Accounts.newPhone(), "123456");
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        // An unregistered phone: the server's refusal shows and no countdown starts.
        type(forget, R.id.et_phone, Accounts.newPhone());
        click(forget, R.id.tv_getVerifyCode);
        awaitToast("该手机号未注册");
        // The button stays enabled, because the countdown starts only after the server accepts the
        // request.
        assertTrue(forget.findViewById(R.id.tv_getVerifyCode).isEnabled());
        type(forget, R.id.et_phone, u.mobile);
        // A code of spaces only is refused as empty, and the next page does not open.
        type(forget, R.id.et_verify_code, "  ");
        click(forget, R.id.tv_next);
        assertEquals("验证码不能为空", toast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        // A wrong code passes the first page but not the server.
        type(forget, R.id.et_verify_code, "999999");
        // The first page does not verify the code with the server, so a wrong code still opens the
        // reset screen.
        click(forget, R.id.tv_next);
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class);
        type(reset, R.id.et_psd, "abc");
        click(reset, R.id.btn_reset);
        assertEquals("请输入6-20位密码", toast());
        type(reset, R.id.et_psd, "abcdef");
        click(reset, R.id.btn_reset);
        awaitToast("验证码错误");
        assertFalse(reset.isFinishing());
        // The server refused the reset, so the old password stands.
        assertEquals("123456", u.password);
    }
}
