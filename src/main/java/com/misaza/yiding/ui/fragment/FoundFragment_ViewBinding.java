/*
 * Binds FoundFragment's RecyclerView and SwipeRefreshLayout from an inflated view, and clears them
 * again on unbind. The constructor assigns both fields. unbind nulls them and forgets the target,
 * so it works only once.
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

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // If the id is missing or the view is the wrong type, findRequiredViewAsType throws, naming
    // the quoted field.
    target.rlv_found = Utils.findRequiredViewAsType(source, R.id.rlv_found, "field 'rlv_found'", RecyclerView.class);
    target.srlFound = Utils.findRequiredViewAsType(source, R.id.srl_found, "field 'srlFound'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_found = null;
    target.srlFound = null;
  }
}
