/*
 * Base for the app's fragments, working the same way as BaseActivity. A PresenterHelper created
 * with the fragment receives create, post-create, visibility, resume, pause, result, save and
 * destroy callbacks. onCreateView asks the subclass for a layout id, inflates and binds it, and
 * builds the loading HUD. onViewCreated then calls initView, so subclasses set up views after
 * binding. showLoadingAnim and dissmissLoading drive the HUD.
 */
package com.misaza.yiding.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.presenter.manager.PresenterHelper;
import com.misaza.yidinglibrary.tools.ScreenUtil;
import com.misaza.yidinglibrary.tools.ViewTool;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class BaseFragment<PresenterType extends BasePresenter> extends Fragment {
    protected Context ct;
    protected View rootView;
    KProgressHUD progressHUD;
    protected LayoutInflater inflater;
    public String TAG;
    private PresenterHelper<PresenterType> presenterHelper=new PresenterHelper<PresenterType>(this);
    private View root_load;
    private boolean isLoading =false;
    public PresenterType getPresenter(){
        return presenterHelper.getPresenter();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hosting activity is used as the context for the HUD, toasts and subclass code.
        ct = getActivity();
        this.inflater =inflater;
        int layoutId = createView(container, savedInstanceState);
        // The layout is inflated with no parent, so root layout params from the XML are not
        // applied against the container.
        rootView = inflater.inflate(layoutId,null);
        // Fields are bound against rootView, the inflated layout, not the activity's content.
        ButterKnife.bind(this,rootView);
        progressHUD=KProgressHUD.create(ct)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setSize(ViewTool.dip2px(ct,40),ViewTool.dip2px(ct,40))
                .setCancellable(true);
        return rootView;
    }
    @Override
    public  void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenterHelper.onResult(requestCode,resultCode,data);
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is set up in onCreate, before any view exists. Code that runs before this
        // point gets whatever getPresenter returns before creation.
        presenterHelper.OnCreate(savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onPostCreate is forwarded once the host activity has finished its own onCreate.
        presenterHelper.onPostCreate();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here because onCreateView has already bound the views and built the HUD by
        // this point.
        initView();
    }
    @Override
    public  void  setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are forwarded with both true and false values. Subclasses overriding
        // this method still reach the helper through super.
        presenterHelper.onFragmentVisible(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
        presenterHelper.onResume();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause() {
        super.onPause();
        presenterHelper.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterHelper.onDestroyView();
        // presenterHelper.onDestroy is reached only when the host activity is finishing. Otherwise
        // only onDestroyView is sent.
        if(getActivity().isFinishing()){
            presenterHelper.onDestroy();
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterHelper.onSave(outState);
    }
    public abstract int createView(ViewGroup container, Bundle savedInstanceState);
    public abstract void initView();
    /*
    * 错误提示语
     * @param msg
     */
    protected void showErrorTips(String msg) {
    }
    /*
     * 基础提示语
     * @param msg
     */
    protected void showTips(String msg) {
    }
   protected void showToast(String msg) {
       Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
    }
    public void showLoadingAnim() {
        // There is no null guard here, so this and dissmissLoading must not be called before
        // onCreateView has built progressHUD.
        progressHUD.show();
    }
    public void dissmissLoading() {
        progressHUD.dismiss();
    }

    protected  void setImmerseLayout(View view){//实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getActivity().getWindow();
                // setFlags with the same value as flag and mask turns on translucent status on the
                // host activity's window.
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity().getBaseContext());
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }
}
