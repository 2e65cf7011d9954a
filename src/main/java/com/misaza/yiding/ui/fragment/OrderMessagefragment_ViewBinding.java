/*
 * Finds the RecyclerView and SwipeRefreshLayout in the inflated layout and assigns them to the
 * fragment's bound fields; unbind clears those fields again.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class OrderMessagefragment_ViewBinding implements Unbinder {
  private OrderMessagefragment target;

  @UiThread
  public OrderMessagefragment_ViewBinding(OrderMessagefragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is of another type.
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessagefragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_message = null;
    target.swipe_refresh = null;
  }
}
