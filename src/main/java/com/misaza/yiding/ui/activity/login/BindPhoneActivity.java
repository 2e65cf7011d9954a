/*
 * Screen where a user enters a phone number, an SMS verification code and a password, and hands
 * them to BindPhonePresenter to bind the phone. initView attaches this activity to the presenter
 * as its view, so the presenter's later calls for loading, toasts and the countdown land here;
 * this must happen before any click reaches the presenter. The get-code label also serves as a
 * countdown display: the presenter disables it, rewrites its text on each tick and restores it
 * when the timer ends.
 */
package com.misaza.yiding.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.login.BindPhonePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IBindPhoneView;
import com.misaza.yiding.ui.base.BaseActivity;

/**
 * 绑定手机页
 */
@BindPresenter(BindPhonePresenter.class)
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter>
        implements IBindPhoneView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindString(R.string.title_bind_phone)
    String TITLE_BIND_PHONE;
    @BindView(R.id.tv_get_veryfycode)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this,TITLE_BIND_PHONE,true);
    }

    @OnClick({R.id.btn_bind,R.id.tv_get_veryfycode})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.btn_bind:
                // The three values go in the order phone, code, password, and this screen neither
                // trims nor checks them first.
                getPresenter().bindPhone(etPhone.getText().toString(),et_verify_code.getText().toString(),etPassword.getText().toString());
                break;
            case R.id.tv_get_veryfycode:
                // Only the phone is needed to request a code; the presenter then drives the label
                // through the three timer callbacks below.
                getPresenter().getVerifyCode(etPhone.getText().toString());
                break;
        }
    }


    @Override
    public void showLoading() {
        showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        dissmissLoading();
    }

    @Override
    public void showFailedError(String errorMsg) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    public void updateTimerFinish() {
        // Enabled and clickable are both reset so the label accepts taps again once the countdown
        // ends, and its text returns to the send-code prompt.
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setClickable(true);
        tvGetVerifyCode.setText("发送验证码");
    }

    @Override
    public void updateTimerText(String tickUntilText) {
        // Text is shown exactly as given, so the presenter formats the remaining time.
        tvGetVerifyCode.setText(tickUntilText);
    }

    @Override
    public void setTextViewEnable(boolean isEnable) {
        tvGetVerifyCode.setEnabled(isEnable);
        tvGetVerifyCode.setClickable(isEnable);
    }
}
