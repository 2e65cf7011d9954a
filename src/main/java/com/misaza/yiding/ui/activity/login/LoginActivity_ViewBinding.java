/*
 * Binds the login screen's two inputs and four buttons or links on a LoginActivity and sends every
 * tap on those four to bindClick. Each clickable view is found once, type-checked by castView,
 * assigned to the activity, stored in one of the four view fields and given a debouncing listener.
 * unbind, allowed once, nulls the six activity fields and then removes the four listeners through
 * the stored views.
 */
package com.misaza.yiding.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds btn_login; the next three view fields hold btn_rigester, btn_wechat_login and
   * tv_forget_password in declaration order.
   */
  private View view2131493090;

  private View view2131493091;

  private View view2131493092;

  private View view2131493089;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The clickable views here call bindClick, so all four taps share that one method, each
    // passing its own view as p0.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'bindClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131493090 = view;
    // The debouncing listener drops a repeat tap until its posted re-enable runs, so a double tap
    // on login reaches bindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rigester, "field 'btn_rigester' and method 'bindClick'");
    target.btn_rigester = Utils.castView(view, R.id.btn_rigester, "field 'btn_rigester'", Button.class);
    view2131493091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'btn_wechat_login' and method 'bindClick'");
    target.btn_wechat_login = Utils.castView(view, R.id.btn_wechat_login, "field 'btn_wechat_login'", Button.class);
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    // tv_forget_password must be a TextView while the other three must be Buttons; castView throws
    // if the layout's type differs.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'bindClick'");
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    view2131493089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeat unbind throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.btn_login = null;
    target.btn_rigester = null;
    target.btn_wechat_login = null;
    target.tv_forget_password = null;

    // Each listener captured the activity, so removing them stops the views from keeping it
    // reachable.
    view2131493090.setOnClickListener(null);
    view2131493090 = null;
    view2131493091.setOnClickListener(null);
    view2131493091 = null;
    view2131493092.setOnClickListener(null);
    view2131493092 = null;
    view2131493089.setOnClickListener(null);
    view2131493089 = null;
  }
}
