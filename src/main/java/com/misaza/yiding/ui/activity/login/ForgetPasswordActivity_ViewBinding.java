/*
 * Binds the phone and verify-code inputs and title bar views of a ForgetPasswordActivity, forwards
 * taps on tv_getVerifyCode and tv_next to viewClick, and loads the title_find_psd string into
 * TITLE_FIND_PSD. The two clickable views are stored both on the activity and here, so unbind can
 * still remove their listeners after nulling the seven activity fields. unbind may run only once.
 */
package com.misaza.yiding.ui.activity.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Holds tv_getVerifyCode; view2131493082 holds tv_next.
   */
  private View view2131493081;

  private View view2131493082;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The id here is tv_getVerifyCode as it stands; a layout using another spelling makes this
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'viewClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    view2131493081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // tv_next is checked to be a TextView before its debouncing listener is set, so a wrong type
    // fails during binding, not on tap.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'viewClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131493082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    Context context = source.getContext();
    // Read from the source view's context once at bind time; unbind leaves this string in place.
    target.TITLE_FIND_PSD = context.getResources().getString(R.string.title_find_psd);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_verify_code = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.back = null;
    target.et_phone = null;
    target.tvGetVerifyCode = null;
    target.tv_next = null;

    // Clearing the listeners removes the views' references to the activity the listeners captured.
    view2131493081.setOnClickListener(null);
    view2131493081 = null;
    view2131493082.setOnClickListener(null);
    view2131493082 = null;
  }
}
