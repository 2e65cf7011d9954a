/*
 * Registers a new account: it sends an SMS code to a checked phone number, blocks resending for 60
 * seconds, and posts phone, code and password as JSON. Server replies are handled in
 * HttpReqCallback.onSuccess, which toasts the server message and, on success, starts the countdown
 * or closes the activity. Countdown ticks run on the Timer thread and reach the view through
 * runOnUiThread. setIView must be called first, since every method reports through iView.
 */
package com.misaza.yiding.presenter.activity.login;

import android.text.TextUtils;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.RigesterReqBean;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.login.RigesterActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IRigesterView;
import com.misaza.yiding.util.GsonUtil;
import com.misaza.yidinglibrary.tools.StringTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Timer;
import java.util.TimerTask;

public class RigesterPresenter extends BasePresenter<RigesterActivity> {

    private IRigesterView iView;
    /**
     * Background thread for countdown ticks; after onDestroy cancels it, no new task can be
     * scheduled.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private int timeLimite = 60;

    public void setIView(IRigesterView iView) {
        this.iView = iView;
    }

    /**
     * 启动定时器
     */
    public void executeTimeTask(){
        // 页面关闭后计时器已停止，迟到的回复不再启动倒计时
        if (getView().isDestroyed()) {
            return;
        }
        // Restart at 60 so every code request waits the full 60 seconds before another.
        timeLimite = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks 1 to 59 show "60s" to "2s"; on tick 60 timeLimite is 1 and the finish
                // callback runs.
                if (timeLimite <= 1){
                    timerTask.cancel();
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iView.updateTimerFinish();
                        }
                    });
                }else {
                    final String text = timeLimite + "s";
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iView.updateTimerText(text);
                        }
                    });
                    timeLimite --;
                }

            }
        };

        // First tick one second after scheduling, then once a second.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面关闭时停止计时器
        timer.cancel();
    }

    /**
     * 注册
     */
    public void rigester(String phone, String sms_code, String password) {
        // Fields are checked in order of phone, code, password, and only the first problem is
        // toasted; the phone is only checked for emptiness, not format.
        if (TextUtils.isEmpty(phone)) {
            iView.showMessageToast("手机号不能为空");
        } else if (TextUtils.isEmpty(sms_code)) {
            iView.showMessageToast("验证码不能为空");
        } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            iView.showMessageToast("请输入6-20位密码");
        } else {

            RigesterReqBean rigesterReqBean = new RigesterReqBean(phone,sms_code,password);
            iView.showLoading();
            PostRequest<BaseBean> request = OkGo.post(HttpPath.getUrl(HttpPath.RIGESTER));
            // The request body is JSON built from RigesterReqBean by GsonUtil.
            request.upJson(GsonUtil.GsonString(rigesterReqBean));
            request.execute(new HttpReqCallback<BaseBean>(getView()) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    // The activity closes only on success, but the server message is toasted
                    // either way.
                    if (response.body().status) {
                        getView().finish();
                    }
                    iView.showMessageToast(response.body().msg);

                }


            });
        }
    }

    /**
     * 获取短信验证码
     */
    public void getVerifyCode(String phone) {
        // A malformed or empty number is rejected with a toast and sends no request.
        if (!TextUtils.isEmpty(phone) && StringTool.matePhoneNumber(phone)) {
            GetRequest<BaseBean> request = OkGo.get(HttpPath.getUrl(HttpPath.RIGESTER_VERFICODE));
            request.params("mobile", phone);
            request.execute(new HttpReqCallback<BaseBean>(getView()) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    iView.showMessageToast(response.body().msg);
                    // The countdown and disabled button follow only a true status; after a failure
                    // the user can ask again at once.
                    if (response.body().status){
                       executeTimeTask();
                        iView.setTextViewEnable(false);
                    }

                }
            });
        } else {
            iView.showMessageToast("请输入正确的手机号码");
        }
    }

}
