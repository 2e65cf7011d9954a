/*
 * Fills AfterSalesOrderListActivity's RecyclerView field from a root view, which is the window's
 * decor view by default, and nulls the field in unbind. The lookup throws if rv_after_sales is
 * missing from the layout or is not a RecyclerView. A second unbind throws IllegalStateException
 * because target is already cleared.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class AfterSalesOrderListActivity_ViewBinding implements Unbinder {
  private AfterSalesOrderListActivity target;

  @UiThread
  public AfterSalesOrderListActivity_ViewBinding(AfterSalesOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesOrderListActivity_ViewBinding(AfterSalesOrderListActivity target, View source) {
    this.target = target;

    target.rv_after_sales = Utils.findRequiredViewAsType(source, R.id.rv_after_sales, "field 'rv_after_sales'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_after_sales = null;
  }
}
