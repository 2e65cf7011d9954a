/*
 * Looks up tv_to_order for PaySuccessActivity under the given root, or under the decor view when
 * only the activity is passed, and sets the field back to null on unbind.
 */
package com.misaza.yiding.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // An absent id fails here with an exception that names the field.
    target.tv_to_order = Utils.findRequiredView(source, R.id.tv_to_order, "field 'tv_to_order'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Because target is cleared below, a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_to_order = null;
  }
}
