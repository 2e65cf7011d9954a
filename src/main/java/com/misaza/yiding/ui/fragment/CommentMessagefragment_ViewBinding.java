/*
 * Binds CommentMessagefragment's RecyclerView and SwipeRefreshLayout from an inflated view, and
 * clears them on unbind. The constructor assigns both fields. unbind nulls them and drops the
 * target, so it can run only once.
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

public class CommentMessagefragment_ViewBinding implements Unbinder {
  private CommentMessagefragment target;

  @UiThread
  public CommentMessagefragment_ViewBinding(CommentMessagefragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMessagefragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_message = null;
    target.swipe_refresh = null;
  }
}
