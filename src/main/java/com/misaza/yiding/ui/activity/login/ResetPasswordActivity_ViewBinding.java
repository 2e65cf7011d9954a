/*
 * Wires ResetPasswordActivity to a root view. It looks up the password input and the reset button,
 * sends debounced button taps to bindClick, and fills TITLE_INPUT_NEW_PSD from string resources.
 * unbind undoes this and may run only once.
 */
package com.misaza.yiding.ui.activity.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null is what marks the binding as spent.
   */
  private ResetPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener set on the reset button.
   */
  private View view2131493142;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_psd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'et_psd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'bindClick'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    view2131493142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick();
      }
    });

    // The title is read through the source view's context, so it uses that view's resources.
    Context context = source.getContext();
    target.TITLE_INPUT_NEW_PSD = context.getResources().getString(R.string.title_input_new_psd);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_psd = null;
    target.btn_reset = null;

    view2131493142.setOnClickListener(null);
    view2131493142 = null;
  }
}
