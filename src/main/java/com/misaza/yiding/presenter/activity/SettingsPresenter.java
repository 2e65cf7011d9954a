/*
 * Backs the settings screen. It checks for an app update by comparing the server's version code
 * with the installed one, and opens a customer-service chat with the id the server returns. It
 * refetches the profile on every resume after the first, and starts WeChat authorization.
 * `judgeVersion`, `getProfileData` and `wechat` report through the `iView` field declared here, so
 * `setIView` has to be called before these paths run. Otherwise they dereference null.
 */
package com.misaza.yiding.presenter.activity;

import com.google.gson.Gson;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CustomServiceMode;
import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.SettingsActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ISettingsView;
import com.misaza.yiding.util.SystemTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.rong.imkit.RongIM;

public class SettingsPresenter extends BasePresenter<SettingsActivity> {

    public ISettingsView iView;
    /**
     * True until the first `onResume`, so the profile is refetched only on the second and later
     * resumes.
     */
    private boolean isFirst = true;

    public void setIView(ISettingsView v){
        this.iView = v;
    }

    /**
     * 检查更新
     */
    public void checkUpdate(){
        OkGo.<BaseBean<UpdateMode>>get(HttpPath.getUrl(HttpPath.CHECK_UPDATE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<UpdateMode>>() {
            @Override
            public void onSuccess(Response<BaseBean<UpdateMode>> response) {
                if (response.body().status){
                    // Only a true status goes on to the version comparison; any other status is
                    // reported as no update needed.
                    judgeVersion(response.body().data);
                }else {
                    iView.setNotNeedUpdate();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            getProfileData();
        }
    }

    /**
     * 获取客服
     */
    public void getCustomServiceId(){
        OkGo.<BaseBean<CustomServiceMode>>get(HttpPath.getUrl(HttpPath.GET_SERVICE_ID))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<CustomServiceMode>>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean<CustomServiceMode>> response) {
                if (response.body().status){
                    // Opens a RongIM private chat with the service user id taken from the
                    // response, using the screen as the context.
                    RongIM.getInstance().startPrivateChat(SettingsPresenter.this.getView(),response.body().data.getUserId(),"咨询客服");
                }else {
                    iView.showMessageToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 判断是否有更新
     */
    private void judgeVersion(UpdateMode model) {
        int currentVersion = SystemTools.getLocalVersion(getView());
        try {
            // The server's version code is parsed as a float and compared with the local integer
            // code. For example, "12" against 11 offers the update, while "11.0" against 11 does
            // not. A null or unparsable string throws, and the catch reports no update.
            if (Float.parseFloat(model.getVersionCode()) > currentVersion){
                iView.setNewVersion(model);
            }else {
                iView.setNotNeedUpdate();
            }
        }catch (Exception e){
            iView.setNotNeedUpdate();
        }
    }

    public void getProfileData(){
        // The body is parsed directly as `UserBean`, not wrapped in `BaseBean`, and stored in
        // `ConfigCache.userBean`, where the address presenters read the customer id. Parse errors
        // are swallowed, leaving the cache and view unchanged.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_PROFILE)).headers(Const.HEADER_KEY, Const.getHeader()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    UserBean userBean = new Gson().fromJson(response.body(),UserBean.class);
                    ConfigCache.userBean = userBean;
                    iView.setUserData(userBean);
                }catch (Exception e){

                }
            }
        });
    }

    public void wechat(){
        // Uses the `iwxapi` held by `YiDingApplication`; that field has to be initialised before
        // this runs.
        if (!YiDingApplication.iwxapi.isWXAppInstalled()) {
            iView.showMessageToast("您还未安装微信客户端");
        }else{
            SendAuth.Req req = new SendAuth.Req();
            // Asks WeChat for the userinfo scope. The state string is returned unchanged with the
            // authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            YiDingApplication.iwxapi.sendReq(req);
        }
    }
}
