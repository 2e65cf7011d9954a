/*
 * Binds CouponActivity's single RecyclerView by id, sets no listeners, and clears the field on
 * unbind.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the guard checks.
   */
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.rv_conpou = Utils.findRequiredViewAsType(source, R.id.rv_conpou, "field 'rv_conpou'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A repeat unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_conpou = null;
  }
}
