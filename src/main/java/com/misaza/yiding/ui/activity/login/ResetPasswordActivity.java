/*
 * Last step of password recovery or change: the user types a new password and taps reset, and
 * ResetPasswordPresenter.changePsd receives the phone, that password and the verification code.
 * Phone and code do not come in the intent. initView reads them from shared preferences, where
 * ForgetPasswordActivity wrote them before opening this screen, and falls back to an empty string
 * when a key is missing.
 */
package com.misaza.yiding.ui.activity.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.login.ResetPasswordPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IResetPasswordView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

/**
 * 新密码页
 */
@BindPresenter(ResetPasswordPresenter.class)
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter>
        implements IResetPasswordView {

    /**
     * Filled once in initView and read on every reset tap.
     */
    public String phone;//电话号码
    public String veryfyCode;//验证码

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @OnClick({R.id.btn_reset})
    public void bindClick() {
        // Argument order is phone, new password, code; the password is passed untrimmed.
        getPresenter().changePsd(phone, et_psd.getText().toString(), veryfyCode);
    }

    @BindView(R.id.et_psd)
    EditText et_psd;
    @BindView(R.id.btn_reset)
    Button btn_reset;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_reset_psd;
    }

    @BindString(R.string.title_input_new_psd)
    String TITLE_INPUT_NEW_PSD;

    /**
     * The presenter must be attached before the first reset tap so that its loading and toast
     * callbacks reach this screen.
     */
    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this, TITLE_INPUT_NEW_PSD, true);
        veryfyCode = SharedPreferencesTool.getSharedPreferences(ct, Const.INTENT_VERIFYCODE, "");
        phone = SharedPreferencesTool.getSharedPreferences(ct, Const.INTENT_PHONE, "");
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

}
