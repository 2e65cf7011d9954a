/*
 * Presenter for the main tab screen. It loads the region address list once and caches it, checks
 * for a newer app version, and keeps the RongIM connection alive. onResume asks for a new token
 * whenever the connection is DISCONNECTED. getRongImToken requests the token only for a logged-in
 * user and passes it to connect. connect runs only in the app's main process and, once connected,
 * posts an IMRefreshEvent.
 */
package com.misaza.yiding.presenter.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.Addressbean;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.event.IMRefreshEvent;
import com.misaza.yiding.bean.resp.RongIMTokenMode;
import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.util.SystemTools;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MaintabPresenter extends BasePresenter<MainTabActivity> {
    public void getAddressData() {
        // The empty-string default means no address list has been stored yet.
        String addressJson = SharedPreferencesTool.getSharedPreferences(getView().getApplicationContext(), Const.SHARE_ADDRESS, "");
        // The address endpoint is called only when nothing is stored, and without the auth header.
        // The parsed list is handed to ConfigCache.saveAddressLocal.
        if (TextUtils.isEmpty(addressJson)) {
            //如果没有存储地址则调接口获取
            OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_ADDRESS))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //解析省份数据
                            ArrayList<Addressbean> provinces = new Gson().fromJson(response.body(), new TypeToken<ArrayList<Addressbean>>() {
                            }.getType());

                            ConfigCache.saveAddressLocal(provinces, getView().getApplicationContext());
                        }
                    });

        }
    }

    @Override
    protected void onCreate(@NonNull MainTabActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    //检查更新
    public void checkUpdate() {
        OkGo.<BaseBean<UpdateMode>>get(HttpPath.getUrl(HttpPath.CHECK_UPDATE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<UpdateMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<UpdateMode>> response) {
                        // Only a response whose status is true goes on to the version comparison;
                        // anything else is ignored silently.
                        if (response.body().status) {
                            judgeVersion(response.body().data);
                        }
                    }
                });
    }

    /**
     * 判断版本号是否需要更新
     *
     * @param updateMode
     */
    private void judgeVersion(UpdateMode updateMode) {
        // The local version is an int and the remote versionCode is parsed as a float. For
        // example, remote "12" gives 12.0 > 11, so the new-version prompt is shown, while remote
        // "11" shows nothing. Any exception, such as a non-numeric code, is caught, and then no
        // prompt appears.
        int currentVersion = SystemTools.getLocalVersion(getView());
        try {
            float remoteVersion = Float.parseFloat(updateMode.getVersionCode());
            if (remoteVersion > currentVersion) {
                getView().setNewVersion(updateMode);
            }
        } catch (Exception e) {

        }
    }

    public void getRongImToken() {
        // A user who is not logged in gets no token request and no IM connection.
        if (YiDingApplication.isLogin)
            OkGo.<BaseBean<RongIMTokenMode>>post(HttpPath.getUrl(HttpPath.GET_RONGIM_TOKEN))
                    .headers(Const.HEADER_KEY, Const.getHeader())
                    .execute(new HttpReqCallback<BaseBean<RongIMTokenMode>>(getView()) {
                        @Override
                        public void onSuccess(Response<BaseBean<RongIMTokenMode>> response) {
                            if (response.body().status) {
                                connect(response.body().data.token);
                            }
                        }
                    });
    }

    /**
     * @param token
     * @方法说明：融云连接
     */
    public void connect(String token) {
        // The default process of an app is named after its package, so this limits the connection
        // to the main process. If getCurProcessName returns null, the check fails and no
        // connection is made.
        if (getView().getApplication().getApplicationInfo().packageName.equals(getCurProcessName(getView().getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    // A wrong token is only logged; this callback does not retry or request a new
                    // token.
                    LogHelper.e("融云Token错误");
                    iView.hideLoading();
                }

                @Override
                public void onSuccess(String userid) {
                    LogHelper.e("链接融云服务器成功");
                    Log.e("userId>>>>>>>>", userid);
                    iView.hideLoading();

                    // After connecting, the conversation list is fetched and an IMRefreshEvent is
                    // posted so that EventBus subscribers can reload their IM views.
                    RongIM.getInstance().getRongIMClient().getConversationList();
                    EventBus.getDefault().post(new IMRefreshEvent());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    iView.hideLoading();
                    LogHelper.e("链接融云服务起错误" + errorCode);
                }
            });
        }
    }

    /**
     * Finds the current process by matching its pid in the list of running app processes, and
     * returns null when no entry matches.
     */
    String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the DISCONNECTED state starts a new token request and connection; a session that is
        // connected or still connecting is left alone.
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            getRongImToken();
        }
    }
}
