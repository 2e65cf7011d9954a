/*
 * Connects the rv_recieve_comment and swip_master_review views to RecieveCommentActivity's fields
 * and clears them again. The one-argument constructor searches the activity window's decor view.
 * Each lookup requires the view to exist with the given type, RecyclerView and SwipeRefreshLayout
 * respectively.
 */
package com.misaza.yiding.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class RecieveCommentActivity_ViewBinding implements Unbinder {
  private RecieveCommentActivity target;

  @UiThread
  public RecieveCommentActivity_ViewBinding(RecieveCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecieveCommentActivity_ViewBinding(RecieveCommentActivity target, View source) {
    this.target = target;

    target.rv_recieve_comment = Utils.findRequiredViewAsType(source, R.id.rv_recieve_comment, "field 'rv_recieve_comment'", RecyclerView.class);
    target.swip_master_review = Utils.findRequiredViewAsType(source, R.id.swip_master_review, "field 'swip_master_review'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecieveCommentActivity target = this.target;
    // unbind can succeed only once, because target is nulled before the fields are cleared, so a
    // repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recieve_comment = null;
    target.swip_master_review = null;
  }
}
