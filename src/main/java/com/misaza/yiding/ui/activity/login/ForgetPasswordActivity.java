/*
 * Screen for two flows chosen by the int extra "type": a value of 2 changes a password, and any
 * other value recovers a forgotten one. In both flows the user requests an SMS code for the phone,
 * enters it and taps next. The phone and code are then written to shared preferences under
 * Const.INTENT_PHONE and Const.INTENT_VERIFYCODE, and ResetPasswordActivity opens and reads them
 * back. For type 2 the code first goes to ForgetPasswordPresenter.verify, and the jump happens
 * only when the presenter calls veryfySuccess; type 2 also points the presenter at
 * HttpPath.GET_PASS_SMS_CHANGE.
 */
package com.misaza.yiding.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.login.ForgetPasswordPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IForgetPasswordView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

/**
 * 忘记密码页(用于修改密码和忘记密码）
 * 忘记密码逻辑：输入验证码->点击下一步->设置新密码
 */
@BindPresenter(ForgetPasswordPresenter.class)
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter>
        implements IForgetPasswordView {

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    /**
     * Set from the intent in initView; it is 0 when the extra is absent, which selects the
     * forgotten-password path.
     */
    int type;//为2时是修改密码

    @BindString(R.string.title_find_psd)
    String TITLE_FIND_PSD;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    View back;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_forget_psd;
    }

    @OnClick({R.id.tv_getVerifyCode, R.id.tv_next})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                getPresenter().getVerifyCode(et_phone.getText().toString());
                break;
            case R.id.tv_next:
                // The code is trimmed before the empty check, so a code of only spaces is rejected
                // with a toast; the phone is not checked here.
                String veryCode = et_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(veryCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                // Type 2 waits for the server check, while the else branch opens the reset page at
                // once without any verify call.
                if (type == 2) {//修改密码
                    getPresenter().verify(et_phone.getText().toString(), veryCode);
                } else {//忘记密码
                    Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                    // The intent carries no extras, so these preference writes are the only way
                    // the reset page learns the code and phone.
                    SharedPreferencesTool.setEditor(ct, Const.INTENT_VERIFYCODE, veryCode);
                    SharedPreferencesTool.setEditor(ct, Const.INTENT_PHONE, et_phone.getText().toString());
                    IntentTool.startActivity(ForgetPasswordActivity.this, intent);
                }

                break;
        }
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);

        UiHelper.setTitle(this, TITLE_FIND_PSD, true);
        type = getIntent().getIntExtra("type", 0);
        if (getIntent().getIntExtra("type", 0) == 2) {//类型为修改密码
            UiHelper.setTitle(this, "修改密码", true);
            // Switches the endpoint the presenter uses; otherwise it keeps whatever URL it already
            // holds.
            getPresenter().setUrl(HttpPath.GET_PASS_SMS_CHANGE);//进行url初始化
        }


    }

    @BindView(R.id.et_phone)
    EditText et_phone;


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
    public void intentTOResetPsd() {
        // Opens the reset page without writing phone or code, so that page reads whatever values
        // the preferences last held.
        IntentTool.startActivity(ForgetPasswordActivity.this, ResetPasswordActivity.class);
    }

    @Override
    public void updateTimerFinish() {
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setClickable(true);
        tvGetVerifyCode.setText("发送验证码");
    }

    @Override
    public void updateTimerText(String tickUntilText) {
        tvGetVerifyCode.setText(tickUntilText);
    }

    @Override
    public void setTextViewEnable(boolean isEnable) {
        tvGetVerifyCode.setEnabled(isEnable);
        tvGetVerifyCode.setClickable(isEnable);
    }

    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    public void veryfySuccess() {
        // Reached only after a successful verify in the type 2 path; it reads the code field
        // again, trimmed as in viewClick.
        Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
        // The reset page reads the phone and the checked code from these two keys.
        SharedPreferencesTool.setEditor(ct, Const.INTENT_VERIFYCODE, et_verify_code.getText().toString().trim());
        SharedPreferencesTool.setEditor(ct, Const.INTENT_PHONE, et_phone.getText().toString());
        IntentTool.startActivity(ForgetPasswordActivity.this, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
