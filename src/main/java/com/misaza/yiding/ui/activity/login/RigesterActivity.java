/*
 * Registration screen that collects a phone number, SMS code and password and hands them to
 * RigesterPresenter. The get-code label both requests a code and shows the countdown: the
 * presenter calls setTextViewEnable, updateTimerText on each tick and updateTimerFinish at the
 * end. After registering, the presenter can call intentToBindPhoneActivity to move on to
 * BindPhoneActivity. initView must attach the view to the presenter before any of these callbacks
 * can reach it.
 */
package com.misaza.yiding.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.login.RigesterPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IRigesterView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yidinglibrary.tools.IntentTool;

@BindPresenter(RigesterPresenter.class)
public class RigesterActivity extends BaseActivity<RigesterPresenter>
        implements IRigesterView {

    @BindView(R.id.btn_rigester)
    Button btn_rigester;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_rigester;
    }

    @OnClick({R.id.btn_rigester, R.id.tv_getVerifyCode})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                // Only the phone is sent to request a code, and an empty field is passed as it is.
                getPresenter().getVerifyCode(et_phone.getText().toString());
                break;
            case R.id.btn_rigester://注册
                // Argument order is phone, code, password, the same order BindPhoneActivity uses
                // for bindPhone.
                getPresenter().rigester(et_phone.getText().toString(), et_verify_code.getText().toString(), et_password.getText().toString());
                break;
        }
    }

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_getVerifyCode)
    TextView tv_getVerifyCode;
    @BindString(R.string.title_new_user_rigester)
    String TITLE_NEW_USER_RIGESTER;

    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this, TITLE_NEW_USER_RIGESTER, true);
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
    public void intentToBindPhoneActivity() {
        // Started with no extras, so BindPhoneActivity begins with empty fields.
        IntentTool.startActivity(RigesterActivity.this, BindPhoneActivity.class);
    }

    @Override
    public void updateTimerFinish() {
        // Both flags are reset so the label accepts taps again when the countdown is over.
        tv_getVerifyCode.setEnabled(true);
        tv_getVerifyCode.setClickable(true);
        tv_getVerifyCode.setText("发送验证码");
    }

    @Override
    public void updateTimerText(String tickUntilText) {
        tv_getVerifyCode.setText(tickUntilText);
    }

    @Override
    public void setTextViewEnable(boolean isEnable) {
        // Enabled and clickable are always set together, so a disabled label also refuses taps.
        tv_getVerifyCode.setEnabled(isEnable);
        tv_getVerifyCode.setClickable(isEnable);
    }
}
