/*
 * Activity that the WeChat SDK opens to deliver responses to the app's WeChat requests. onCreate
 * passes its intent to the shared IWXAPI, which calls onResp; a successful login response carries
 * an authorization code that getOpenId exchanges for an access token and openid, then getUserInfo
 * fetches the profile. The profile then goes either to wxLogin or to bindWX, chosen by
 * YiDingApplication.isBindWX, and each posts it as JSON to the app server. A successful share
 * response only finishes the activity.
 */
package com.obbero.yiding.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.google.gson.Gson;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.WXLoginReqMode;
import com.misaza.yiding.bean.resp.LoginMode;
import com.misaza.yiding.bean.resp.WXAccessToken;
import com.misaza.yiding.bean.resp.WXLoginMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.ui.activity.login.LoginActivity;
import com.misaza.yiding.ui.base.AppManager;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    /**
     * Compared against resp.getType(); these match the SDK's auth and send-message command types.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;// 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2;// 分享


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the SDK never dispatches onReq or onResp to this activity.
        YiDingApplication.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Brings the app's own launcher activity forward before the message is handled.
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);

            onShowMessageFromWXReq(msg);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogHelper.e(resp.errStr);

        LogHelper.e("错误码 : ");
        // Denied and cancelled responses are only logged; these and any other error code leave the
        // activity open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogHelper.e(resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogHelper.e(resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_OK:


                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        code = ((SendAuth.Resp) resp).code;
                        // The cast holds because type 1 is the auth response; the code is stored
                        // in the field that getOpenId reads.
                        getOpenId();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Authorization code from the latest login response; onResp must set it before getOpenId runs.
     */
    String code;

    /**
     * Shows a progress toast, then exchanges the code for a token; only onSuccess is handled, so a
     * failed request ends with no further step.
     */
    public void getOpenId() {
        Toast.makeText(this, "登录中，请稍后...", Toast.LENGTH_SHORT).show();
        OkGo.<String>get("https://api.weixin.qq.com/sns/oauth2/access_token")
                .params("appid", "YOUR_WECHAT_APP_ID")
                .params("secret", "YOUR_WECHAT_APP_SECRET")
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        WXAccessToken accessToken = gson.fromJson(response.body(), WXAccessToken.class);

                        // The token and openid from this reply are the two inputs the profile
                        // request needs.
                        getUserInfo(accessToken.getAccess_token(), accessToken.getOpenid());
                    }
                });

    }

    public void getUserInfo(String token, String openid) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/userinfo")
                .params("access_token", token)
                .params("openid", openid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        WXLoginMode wxLoginMode = gson.fromJson(response.body(), WXLoginMode.class);

                        // isBindWX set means the user is already signed in and is linking WeChat
                        // rather than logging in with it.
                        if (!YiDingApplication.isBindWX) {
                            wxLogin(wxLoginMode.getHeadimgurl(), wxLoginMode.getNickname(), wxLoginMode.getOpenid());
                        } else {
                            bindWX(wxLoginMode.getHeadimgurl(), wxLoginMode.getNickname(), wxLoginMode.getOpenid());
                        }
                    }
                });
    }

    /**
     * Sends the same JSON as wxLogin, shows the server's message, and finishes only when status is
     * true.
     */
    public void bindWX(String head, String name, String openid) {

        WXLoginReqMode reqMode = new WXLoginReqMode();
        reqMode.setHeadimgurl(head);
        reqMode.setNickname(name);
        reqMode.setOpenid(openid);


        Gson gson = new Gson();
        String upJson = gson.toJson(reqMode);

        // The auth header identifies the signed-in account that the WeChat profile is bound to;
        // wxLogin posts without it.
        OkGo.<BaseBean<LoginMode>>post(HttpPath.getUrl(HttpPath.BIND_WX)).headers(Const.HEADER_KEY, Const.getHeader()).upJson(upJson)
                .execute(new HttpReqCallback<BaseBean<LoginMode>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseBean<LoginMode>> response) {
                        Toast.makeText(WXEntryActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                        if (response.body().status) {
                            WXEntryActivity.this.finish();
                        }
                    }
                });

    }

    public void wxLogin(String head, String name, String openid) {

        WXLoginReqMode reqMode = new WXLoginReqMode();
        reqMode.setHeadimgurl(head);
        reqMode.setNickname(name);
        reqMode.setOpenid(openid);


        Gson gson = new Gson();
        String upJson = gson.toJson(reqMode);

        OkGo.<BaseBean<LoginMode>>post(HttpPath.getUrl(HttpPath.WXLOGIN)).upJson(upJson)
                .execute(new HttpReqCallback<BaseBean<LoginMode>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseBean<LoginMode>> response) {
                        if (response.body().status) {
                            LogHelper.e("登录成功");
                            // The server token and user id go into application statics for this
                            // run and into shared preferences for later launches, then the push
                            // alias is set to the user id.
                            YiDingApplication.token = response.body().data.customer_token;
                            YiDingApplication.userId = response.body().data.user_id;
                            JPushInterface.setAlias(WXEntryActivity.this,101,response.body().data.user_id);
                            //本地存储 微信token,userid
                            SharedPreferencesTool.setEditor(WXEntryActivity.this, Const.SHARE_TOKEN, response.body().data.customer_token);
                            SharedPreferencesTool.setEditor(WXEntryActivity.this, Const.SHARE_USERID, response.body().data.user_id);
                            YiDingApplication.isLogin = true;

                            // Closing LoginActivity and then this one returns the user to the
                            // screen beneath the login flow.
                            AppManager.getInstance().killActivity(LoginActivity.class);
                            WXEntryActivity.this.finish();
                        }
                    }
                });
    }
}
