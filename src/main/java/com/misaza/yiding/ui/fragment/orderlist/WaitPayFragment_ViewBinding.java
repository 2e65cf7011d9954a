/*
 * Binds the order-list RecyclerView and the SwipeRefreshLayout of WaitPayFragment from its root
 * view, and clears both in unbind, which throws if run twice.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class WaitPayFragment_ViewBinding implements Unbinder {
  private WaitPayFragment target;

  @UiThread
  public WaitPayFragment_ViewBinding(WaitPayFragment target, View source) {
    this.target = target;

    // The field is rv_prder_list while the layout id is rv_order_list; the quoted string only
    // appears in the error message when the view is missing.
    target.rv_prder_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_prder_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the IllegalStateException.
    this.target = null;

    target.rv_prder_list = null;
    target.swipe_refresh = null;
  }
}
