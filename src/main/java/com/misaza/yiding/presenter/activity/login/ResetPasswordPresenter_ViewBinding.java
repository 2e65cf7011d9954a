/*
 * Sets ResetPasswordPresenter's ST_CHANGE_SUCCESS from the change_success string resource. The
 * View constructor only forwards that view's Context to the Context constructor, and unbind has
 * nothing to release.
 */
package com.misaza.yiding.presenter.activity.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.misaza.yiding.R;

public class ResetPasswordPresenter_ViewBinding implements Unbinder {
  @UiThread
  @Deprecated
  public ResetPasswordPresenter_ViewBinding(ResetPasswordPresenter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ResetPasswordPresenter_ViewBinding(ResetPasswordPresenter target, Context context) {
    Resources res = context.getResources();
    target.ST_CHANGE_SUCCESS = res.getString(R.string.change_success);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
