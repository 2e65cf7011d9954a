/*
 * Sign-in screen that passes a phone and password, or a WeChat login request, to LoginPresenter
 * and links to the forgotten-password and registration screens. initView attaches the activity to
 * the presenter only when one exists, so that the presenter can show loading, toasts and, on
 * success, call intentToMain. intentToMain only finishes this activity.
 */
package com.misaza.yiding.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.login.LoginPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.activity.viewcontrol.ILoginView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yidinglibrary.tools.IntentTool;

@BindPresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<LoginPresenter>
        implements ILoginView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_rigester)
    Button btn_rigester;
    @BindView(R.id.btn_wechat_login)
    Button btn_wechat_login;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;


    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login, R.id.btn_rigester, R.id.btn_wechat_login,R.id.tv_forget_password})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both values are passed untrimmed, and this screen does no checks of its own.
                getPresenter().login(et_phone.getText().toString(), et_password.getText().toString());
                break;
            case R.id.tv_forget_password:
                // Opened with no "type" extra, so ForgetPasswordActivity reads 0 and runs the
                // forgotten-password flow.
                IntentTool.startActivity(LoginActivity.this, ForgetPasswordActivity.class);
                break;
            case R.id.btn_rigester:
                IntentTool.startActivity(LoginActivity.this, RigesterActivity.class);
                break;
            case R.id.btn_wechat_login:
                // No field values are sent for the WeChat sign-in.
                getPresenter().wechatLogin();
                break;
        }
    }

    @Override
    protected void initView() {
        LoginPresenter presenter = getPresenter();
        // The null check lets initView run even without a presenter, but then no presenter
        // callbacks reach this screen.
        if (presenter != null)
            presenter.setIView(this);//关联对象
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
    public void intentToMain() {
        // Finishes this activity instead of starting another one.
        finish();
    }


    private boolean isFirst = true;

}
