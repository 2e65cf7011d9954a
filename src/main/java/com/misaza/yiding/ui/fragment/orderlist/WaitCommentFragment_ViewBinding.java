/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated view and stores them in
 * its fields. unbind nulls those fields, and calling unbind a second time throws.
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

public class WaitCommentFragment_ViewBinding implements Unbinder {
  private WaitCommentFragment target;

  @UiThread
  public WaitCommentFragment_ViewBinding(WaitCommentFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field when the id is missing or the view has another type.
    target.rv_prder_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_prder_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCommentFragment target = this.target;
    // The target is cleared on the first unbind, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_prder_list = null;
    target.swipe_refresh = null;
  }
}
