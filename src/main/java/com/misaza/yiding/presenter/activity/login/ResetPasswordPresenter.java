/*
 * Submits a new password with phone and SMS code once its length is 6 to 20 characters. On server
 * success it closes this screen and also the ForgetPasswordActivity that led to it, so neither
 * step stays in the back stack.
 */
package com.misaza.yiding.presenter.activity.login;

import butterknife.BindString;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.login.ForgetPasswordActivity;
import com.misaza.yiding.ui.activity.login.ResetPasswordActivity;
import com.misaza.yiding.ui.base.AppManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordActivity> {

    /**
     * Filled from the change_success string resource by ResetPasswordPresenter_ViewBinding.
     */
    @BindString(R.string.change_success)
    String ST_CHANGE_SUCCESS;

    public void changePsd(String phone, String new_psd, String verify_code) {
        // Bounds are inclusive: 5 characters are rejected, 6 and 20 accepted, 21 rejected.
        if (new_psd.length() >= 6 && new_psd.length() <= 20) {
            PostRequest<BaseBean> request = OkGo.post(HttpPath.getUrl(HttpPath.CHANGE_PSD));
            request.headers(Const.HEADER_KEY, Const.getHeader());
            request.params("mobile", phone);
            request.params("new_password", new_psd);
            request.params("sms_code", verify_code);
            request.execute(new HttpReqCallback<BaseBean>(getView()) {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    // The server message is toasted through the activity whether or not status
                    // succeeded.
                    getView().showToast(response.body().msg);
                    if (response.body().status) {
                        getView().finish();
                        // Removing the earlier screen means Back after a reset does not return to
                        // the code step.
                        AppManager.getInstance().killActivity(ForgetPasswordActivity.class);
                    }
                }
            });
        } else {
            iView.showMessageToast("请输入6-20位密码");
        }
    }

}
