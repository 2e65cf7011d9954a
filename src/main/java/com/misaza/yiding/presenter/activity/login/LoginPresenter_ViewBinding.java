/*
 * Sets LoginPresenter's DID_NOT_INSTALL_WECHAT from the did_not_install_wechat string resource.
 * The View constructor just forwards that view's Context, and unbind has nothing to release.
 */
package com.misaza.yiding.presenter.activity.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.misaza.yiding.R;

public class LoginPresenter_ViewBinding implements Unbinder {
  @UiThread
  @Deprecated
  public LoginPresenter_ViewBinding(LoginPresenter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public LoginPresenter_ViewBinding(LoginPresenter target, Context context) {
    Resources res = context.getResources();
    target.DID_NOT_INSTALL_WECHAT = res.getString(R.string.did_not_install_wechat);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
