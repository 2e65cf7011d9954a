/*
 * Signs users in by three routes: password login against the server, WeChat authorization through
 * the app-wide IWXAPI in YiDingApplication, and automatic login from a token and user id saved in
 * SharedPreferences. Password login stores token and user id in SharedPreferences and in
 * YiDingApplication's static fields, marks the app logged in, sets the JPush alias to the user id,
 * posts a refresh event and navigates to the main screen. Auto-login restores the same values
 * after a short delay. The inherited iView is cast to ILoginView for navigation.
 */
package com.misaza.yiding.presenter.activity.login;

import android.os.Handler;
import android.text.TextUtils;

import butterknife.BindString;

import cn.jpush.android.api.JPushInterface;

import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.LoginReqBean;
import com.misaza.yiding.bean.event.MessageRefreshEvent;
import com.misaza.yiding.bean.resp.LoginMode;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.login.LoginActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ILoginView;
import com.misaza.yiding.util.GsonUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * Filled from the did_not_install_wechat string resource by LoginPresenter_ViewBinding.
     */
    @BindString(R.string.did_not_install_wechat)
    String DID_NOT_INSTALL_WECHAT;

    private IWXAPI wechatApi;

    /**
     * 用户登录
     */
    public void login(String username, String password) {
        // Username is checked before password; the first empty one is toasted and no request is
        // sent.
        if (TextUtils.isEmpty(username)) {
            iView.showMessageToast("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            iView.showMessageToast("密码不能为空");
        } else {
            LoginReqBean reqBean = new LoginReqBean(username, password);
            PostRequest<BaseBean<LoginMode>> request = OkGo.post(HttpPath.getUrl(HttpPath.LOGIN));
            // Credentials go as a JSON body built by GsonUtil, not as form parameters.
            request.upJson(GsonUtil.GsonString(reqBean));
            request.execute(new HttpReqCallback<BaseBean<LoginMode>>(getView()) {
                @Override
                public void onSuccess(Response<BaseBean<LoginMode>> response) {
                    if (response.body().status) {
                        // Persisting token and user id lets autoLogin skip the form on a later
                        // launch.
                        SharedPreferencesTool.setEditor(getView(), Const.SHARE_TOKEN, response.body().data.customer_token);
                        SharedPreferencesTool.setEditor(getView(), Const.SHARE_USERID, response.body().data.user_id);
                        // The static fields give the rest of the app the session without reading
                        // preferences.
                        YiDingApplication.token = response.body().data.customer_token;
                        YiDingApplication.userId = response.body().data.user_id;
                        YiDingApplication.isLogin = true;
                        // 101 is the sequence number JPush passes back to its alias callback; the
                        // alias is the user id.
                        JPushInterface.setAlias(getView(), 101, response.body().data.user_id);
                        iView.hideLoading();
                        // Any EventBus subscriber to MessageRefreshEvent is told the session
                        // changed before navigation.
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        ((ILoginView) iView).intentToMain();

                    } else {
                        iView.showMessageToast(response.body().msg);
                    }
                }
            });
        }
    }

    /**
     * 微信登录
     */
    public void wechatLogin() {
        // Without the WeChat client no authorization request is sent, only a toast.
        if (!YiDingApplication.iwxapi.isWXAppInstalled()) {
            iView.showMessageToast("您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            //应用授权作用域，分为 snsapi_base 与 snsapi_userinfo
            req.scope = "snsapi_userinfo";
            //用于保持请求和回调的状态
            req.state = "diandi_wx_login";
            //向微信发送请求
            YiDingApplication.iwxapi.sendReq(req);
        }
    }

    public void autoLogin() {
        // An empty default marks a missing value, so a never-saved token fails the check below.
        final String token = SharedPreferencesTool.getSharedPreferences(getView(), Const.SHARE_TOKEN, "");
        final String userId = SharedPreferencesTool.getSharedPreferences(getView(), Const.SHARE_USERID, "");
        // Both values must exist; otherwise nothing happens and the login form stays.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            // userId is set at once, but the token only when the delayed task runs.
            YiDingApplication.userId = userId;
            iView.showLoading();
            // Handler binds to the calling thread's looper, so the task runs there after 1500 ms
            // with loading shown meanwhile.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YiDingApplication.token = token;
                    iView.hideLoading();
                    JPushInterface.setAlias(getView(), 101, userId);
                    ((ILoginView) iView).intentToMain();
                }
            }, 1500);
        }
    }
}
