/*
 * Backs the forgot-password screen: it sends an SMS code to a checked phone number, blocks
 * resending for 60 seconds and asks the server to verify the code before the view moves on. The
 * code endpoint is the one given to setUrl, or GET_PASS_SMS_CHANGE when that is empty or null. The
 * countdown works as in the bind-phone presenter, with ticks on the Timer thread posted to the UI
 * thread. A loading indicator covers the code request and is hidden when the request finishes.
 */
package com.misaza.yiding.presenter.activity.login;

import android.text.TextUtils;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.login.ForgetPasswordActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IForgetPasswordView;
import com.misaza.yidinglibrary.tools.StringTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity>{

    private Timer timer = new Timer();
    private TimerTask timerTask;
    private int timeLimite = 60;
    /**
     * Optional path for HttpPath.getUrl in getVerifyCode; empty or null selects the default code
     * endpoint.
     */
    String url;

    private IForgetPasswordView iView;

    public void setIView(IForgetPasswordView iView) {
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
        // Each start resets to 60, so ticks show "60s" to "2s" and the 60th tick ends the
        // countdown.
        timeLimite = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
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

        // First tick after one second, then one per second until the task cancels itself.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面关闭时停止计时器
        timer.cancel();
    }

    public void verifyCode(){

    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取短信验证码
     */
    public void getVerifyCode(String phone) {
        if (!TextUtils.isEmpty(phone) && StringTool.matePhoneNumber(phone)) {
            // Loading is shown before sending; OkGo calls onFinish after success or error, so it
            // is hidden either way.
            iView.showLoading();
            GetRequest<BaseBean> request = OkGo.get(HttpPath.getUrl(TextUtils.isEmpty(url) ? HttpPath.GET_PASS_SMS_CHANGE : url));
            request.params("mobile", phone);
            request.execute(new HttpReqCallback<BaseBean>() {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    // On success no toast is shown; only a failed status shows the server message.
                    if (response.body().status) {
                        executeTimeTask();
                        iView.setTextViewEnable(false);
                    } else {
                        iView.showMessageToast(response.body().msg);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    iView.hideLoading();
                }
            });
        } else {
            iView.showMessageToast("请输入正确的手机号码");
        }
    }

    /**
     * Sends phone and code with the Const header and no format check; veryfySuccess is called only
     * when status is true, otherwise the server message is toasted.
     */
    public void verify(String mobile, String code) {
        GetRequest<BaseBean> request = OkGo.get(HttpPath.getUrl(HttpPath.FIX_PASSWORD_VERIFY));
        request.headers(Const.HEADER_KEY, Const.getHeader());
        request.params("mobile", mobile);
        request.params("sms_code", code);
        request.execute(new HttpReqCallback<BaseBean>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                if (response.body().status){
                    iView.veryfySuccess();
                }else {
                    iView.showMessageToast(response.body().msg);
                }
            }
        });
    }


}
