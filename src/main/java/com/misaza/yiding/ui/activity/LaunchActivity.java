/*
 * Splash screen that restores the login state from shared preferences into YiDingApplication, then
 * after two seconds opens MainTabActivity and finishes itself.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

@BindPresenter(BasePresenter.class)
public class LaunchActivity extends BaseActivity<BasePresenter> {

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        String userId = SharedPreferencesTool.getSharedPreferences(LaunchActivity.this, Const.SHARE_USERID, "");
        String token = SharedPreferencesTool.getSharedPreferences(LaunchActivity.this, Const.SHARE_TOKEN, "");

        // Login counts only when both the user id and the token are non-empty; a stored token with
        // an empty user id sets isLogin false and leaves the application's userId and token fields
        // as they were.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            YiDingApplication.isLogin = true;
            YiDingApplication.userId = userId;
            YiDingApplication.token = token;
        } else {
            YiDingApplication.isLogin = false;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentTool.startActivity(LaunchActivity.this, MainTabActivity.class);
                // Finishing removes the splash screen, so pressing back on the main screen does
                // not return here.
                LaunchActivity.this.finish();
            }
        }, 2000);
    }
}
