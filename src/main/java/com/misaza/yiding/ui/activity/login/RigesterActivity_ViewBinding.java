/*
 * Connects RigesterActivity's annotated fields and click handler to the views of a layout, and
 * releases them again. The constructor finds each view by id, casts it to the field's type and
 * assigns it, and it fails at once if a required view is missing or has the wrong type. The two
 * clickable views get listeners that forward to bindClick. unbind may run only once; afterwards
 * the activity's view fields are null and the listeners are removed.
 */
package com.misaza.yiding.ui.activity.login;

import android.content.Context;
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

public class RigesterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private RigesterActivity target;

  /**
   * Kept so that unbind can remove the listener from the register button.
   */
  private View view2131624223;

  /**
   * Kept so that unbind can remove the listener from the get-code label.
   */
  private View view2131624188;

  @UiThread
  public RigesterActivity_ViewBinding(RigesterActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RigesterActivity_ViewBinding(final RigesterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_rigester, "field 'btn_rigester' and method 'bindClick'");
    target.btn_rigester = Utils.castView(view, R.id.btn_rigester, "field 'btn_rigester'", Button.class);
    view2131624223 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap calls bindClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode' and method 'bindClick'");
    target.tv_getVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode'", TextView.class);
    view2131624188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });

    Context context = source.getContext();
    // The title string is read from resources once, and unbind leaves it in place.
    target.TITLE_NEW_USER_RIGESTER = context.getResources().getString(R.string.title_new_user_rigester);
  }

  @Override
  @CallSuper
  public void unbind() {
    RigesterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_rigester = null;
    target.et_phone = null;
    target.et_verify_code = null;
    target.et_password = null;
    target.tv_getVerifyCode = null;

    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
  }
}
