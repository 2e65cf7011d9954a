/*
 * Looks up the comment screen's RecyclerView and SwipeRefreshLayout by id and assigns them to the
 * activity's fields, then clears them again on unbind. The one-argument constructor searches the
 * activity's decor view. A missing view, or one of the wrong type, makes the lookup fail at bind
 * time.
 */
package com.misaza.yiding.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  @UiThread
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target, View source) {
    this.target = target;

    target.rv_recieve_comment = Utils.findRequiredViewAsType(source, R.id.rv_recieve_comment, "field 'rv_recieve_comment'", RecyclerView.class);
    target.swip_master_review = Utils.findRequiredViewAsType(source, R.id.swip_master_review, "field 'swip_master_review'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recieve_comment = null;
    target.swip_master_review = null;
  }
}
