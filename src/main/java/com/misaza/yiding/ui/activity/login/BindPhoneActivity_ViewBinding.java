/*
 * Binds the phone, password and verify-code inputs of a BindPhoneActivity, sends taps on
 * tv_get_veryfycode and btn_bind to viewClick, and reads the title_bind_phone string into its
 * TITLE_BIND_PHONE field. unbind, allowed once, nulls the four view fields and removes both
 * listeners but leaves the string field set.
 */
package com.misaza.yiding.ui.activity.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131493042;

  private View view2131493040;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The id is spelled tv_get_veryfycode while the field is tvGetVerifyCode; the lookup uses the
    // id as it stands, so the layout must match it.
    view = Utils.findRequiredView(source, R.id.tv_get_veryfycode, "field 'tvGetVerifyCode' and method 'viewClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_veryfycode, "field 'tvGetVerifyCode'", TextView.class);
    view2131493040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    // btn_bind has no activity field; it is kept only in view2131493042 so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'viewClick'");
    view2131493042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    Context context = source.getContext();
    // The string comes from the source view's context resources, so it follows that context's
    // locale and configuration.
    target.TITLE_BIND_PHONE = context.getResources().getString(R.string.title_bind_phone);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvGetVerifyCode = null;
    target.et_verify_code = null;

    // Removing the listeners drops the views' references to the captured activity.
    view2131493042.setOnClickListener(null);
    view2131493042 = null;
    view2131493040.setOnClickListener(null);
    view2131493040 = null;
  }
}
