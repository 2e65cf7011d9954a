/*
 * Base for the app's activities. It ties an activity to a presenter via PresenterHelper and
 * forwards lifecycle, intent, result and save-state callbacks to it. onCreate sets a fixed order:
 * window and orientation setup, presenter creation, intent handoff, layout inflation from
 * creatView, registration with AppManager, view binding, HUD creation, then initView. Subclasses
 * supply only the layout id and initView. The KProgressHUD built here backs showLoadingAnim and
 * dissmissLoading.
 */
package com.misaza.yiding.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.presenter.manager.PresenterHelper;
import com.misaza.yidinglibrary.tools.ScreenUtil;
import com.misaza.yidinglibrary.tools.ViewTool;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class BaseActivity<PresenterType extends BasePresenter> extends AppCompatActivity {
    protected Context ct;
    KProgressHUD progressHUD;
    /**
     * The helper is created with this activity and owns the presenter instance that getPresenter
     * returns. The presenter type comes from the subclass's type parameter.
     */
    private PresenterHelper<PresenterType> presenterHelper =new PresenterHelper<PresenterType>(this);
    private boolean isLoading =false;
    public PresenterType getPresenter(){
        return presenterHelper.getPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The presenter is created before getIntentData runs, so the intent can be handed to it on
        // the next step.
        presenterHelper.OnCreate(savedInstanceState);
        getIntentData();
        // creatView returns a layout resource id, which is inflated here as the whole content
        // view.
        setContentView(creatView(savedInstanceState));
        AppManager.getInstance().addActivity(this);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // content just set.
        ButterKnife.bind(this);
        // ct is assigned before the HUD is built, because dip2px below reads it.
        ct =this;
        // The spinner is 40dp square, converted to pixels for this screen, and the user can cancel
        // it.
        progressHUD=KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setSize(ViewTool.dip2px(ct,40),ViewTool.dip2px(ct,40))
                .setCancellable(true);
        // initView runs last, so subclasses see bound views, ct and the HUD already in place.
        initView();
    }

    /**
     * On KitKat and later, this makes the status bar translucent. It then pads the given view's
     * top by the status bar height so its content is not drawn under the bar.
     */
    protected  void setImmerseLayout(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getBaseContext());
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    protected void getIntentData(){
        presenterHelper.onIntentData(getIntent());
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // Dismissed so its window goes with the activity, and cleared so showLoadingAnim and
        // dissmissLoading become no-ops after destroy.
        progressHUD.dismiss();
        progressHUD=null;
        presenterHelper.onDestroyView();
        // presenterHelper.onDestroy runs only when the activity is finishing. A destroy that is
        // followed by recreation gets onDestroyView alone.
        if(isFinishing()){
            presenterHelper.onDestroy();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        presenterHelper.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        presenterHelper.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenterHelper.onResult(requestCode,resultCode,data);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        presenterHelper.onSave(savedInstanceState);
    }
    /**
     * 带资源文件布局
     *
     * @param savedInstanceState 
     * @return
     */
    protected abstract int creatView(Bundle savedInstanceState);
    /**
     * 初始化界面及数据
     */
    protected abstract void initView();
    /**
     * 基础Toast
     *
     * @param msg 需要提示的语句
     */
    public void showToast(String msg) {
        Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
    }
    protected void showErrorTips(String msg) {
    }
    protected void showTips(String msg) {
    }
    /**
     * 显示等待动画
     */
    public void showLoadingAnim() {
        // isDestroyed and the null check together skip the call once onDestroy has run and cleared
        // progressHUD.
        if (!isDestroyed()) {
            if (progressHUD != null) {
                progressHUD.show();
            }
        }
    }
    /**
     * 隐藏等待动画
     */
    public void dissmissLoading() {
        if (!isDestroyed()) {
            if (progressHUD != null) {
                progressHUD.dismiss();
            }
        }
    }
}
