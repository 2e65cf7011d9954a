/*
 * Drives the bind-phone screen: it checks a phone number, asks the server for an SMS code, runs a
 * 60-second resend countdown and then posts phone, code and password to bind them. Server replies
 * arrive in HttpReqCallback.onSuccess, which toasts the server message and, on success, either
 * starts the countdown or closes the activity. Countdown ticks run on the Timer's background
 * thread and reach the view through runOnUiThread, sharing timeLimite with executeTimeTask.
 * setIView must be called before any method that reports to iView.
 */
package com.misaza.yiding.presenter.activity.login;

import android.text.TextUtils;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.login.BindPhoneActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IBindPhoneView;
import com.misaza.yidinglibrary.tools.StringTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhonePresenter extends BasePresenter<BindPhoneActivity> {

    /**
     * View callbacks for toasts and countdown updates; it stays null unless setIView or a direct
     * assignment sets it.
     */
    public IBindPhoneView iView;

    /**
     * One Timer per presenter; it runs every countdown on its own background thread and, once
     * cancelled in onDestroy, cannot schedule again.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * Seconds left; reset to 60 on each start and decremented on the timer thread.
     */
    private int timeLimite = 60;

    public void setIView(IBindPhoneView iView) {
        this.iView = iView;
    }

    /**
     * 启动定时器
     */
    public void executeTimeTask() {
        // 页面关闭后计时器已停止，迟到的回复不再启动倒计时
        if (getView().isDestroyed()) {
            return;
        }
        // Each successful code request restarts the wait at the full 60 seconds.
        timeLimite = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Trace: ticks 1 to 59 show "60s" down to "2s", each leaving timeLimite one lower;
                // on tick 60 it is 1, so the countdown ends about 60 seconds after it starts.
                if (timeLimite <= 1) {
                    // Cancels only this task; the Timer itself stays alive for a later countdown.
                    timerTask.cancel();
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iView.updateTimerFinish();
                        }
                    });
                } else {
                    // The text is built before the decrement, so the first tick shows "60s".
                    final String text = timeLimite + "s";
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iView.updateTimerText(text);
                        }
                    });
                    timeLimite--;
                }
            }
        };
        // The first tick comes 1000 ms after scheduling, then one every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面关闭时停止计时器
        timer.cancel();
    }

    public void getVerifyCode(String phone) {
        // Both checks must pass; an empty or malformed number is rejected with a toast and sends
        // no request.
        if (!TextUtils.isEmpty(phone) && StringTool.matePhoneNumber(phone)) {
            GetRequest<BaseBean> request = OkGo.get(HttpPath.getUrl(HttpPath.BINDPHONE_VERYCODE));
            request.params("mobile", phone);
            request.execute(new HttpReqCallback<BaseBean>(getView()) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    iView.showMessageToast(response.body().msg);
                    // The countdown starts and the send button is disabled only when status is
                    // true; after a failure the button stays usable for a retry.
                    if (response.body().status) {
                        executeTimeTask();
                        iView.setTextViewEnable(false);
                    }
                }
            });
        } else {
            iView.showMessageToast("请输入正确的手机号码");
        }
    }

    public void bindPhone(String phone, String code, String pswd) {
        if (!TextUtils.isEmpty(phone) && StringTool.matePhoneNumber(phone)) {

            // Code and password are checked only after the phone passes, and the first empty field
            // stops the call.
            if (TextUtils.isEmpty(code)) {
                iView.showMessageToast("验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(pswd)) {
                iView.showMessageToast("密码不能为空");
                return;
            }

            PostRequest<BaseBean> request = OkGo.post(HttpPath.getUrl(HttpPath.BIND_PHONE));
            // This request carries the Const header; the code request above sends none.
            request.headers(Const.HEADER_KEY, Const.getHeader());
            request.params("mobile", phone);
            request.params("sms_code", code);
            request.params("password", pswd);
            request.execute(new HttpReqCallback<BaseBean>(getView()) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    iView.showMessageToast(response.body().msg);
                    if (response.body().status) {
                        // Closing the activity ends the bind flow once the server accepts it.
                        getView().finish();
                    }
                }
            });
        } else {
            iView.showMessageToast("请输入正确的手机号码");
        }
    }
}
