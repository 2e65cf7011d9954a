/*
 * Binds PayFailedActivity's single tv_to_order field to its view under a root and nulls it on
 * unbind. The one-argument constructor takes the window's decor view as root.
 */
package com.misaza.yiding.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout has no tv_to_order view.
    target.tv_to_order = Utils.findRequiredView(source, R.id.tv_to_order, "field 'tv_to_order'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity target = this.target;
    // target was cleared by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_to_order = null;
  }
}
