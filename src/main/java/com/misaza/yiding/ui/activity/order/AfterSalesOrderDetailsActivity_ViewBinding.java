/*
 * Connects AfterSalesOrderDetailsActivity's two view fields to views found under a root view and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. The required lookups throw if an id is missing from the layout, naming the field in the
 * message. unbind works only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.misaza.yiding.R;

public class AfterSalesOrderDetailsActivity_ViewBinding implements Unbinder {
  private AfterSalesOrderDetailsActivity target;

  @UiThread
  public AfterSalesOrderDetailsActivity_ViewBinding(AfterSalesOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesOrderDetailsActivity_ViewBinding(AfterSalesOrderDetailsActivity target,
      View source) {
    this.target = target;

    target.tab_after_order_list = Utils.findRequiredViewAsType(source, R.id.tab_after_order_list, "field 'tab_after_order_list'", SegmentTabLayout.class);
    target.bg_click = Utils.findRequiredView(source, R.id.bg_click, "field 'bg_click'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_after_order_list = null;
    target.bg_click = null;
  }
}
