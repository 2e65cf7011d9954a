/*
 * Binds MasterDetailActivity's @BindView fields to views found under a root view, and clears them
 * again. The one-argument constructor uses the activity's window decor view as that root. The
 * two-argument constructor looks up each id and assigns the typed view to the matching field.
 * unbind nulls those same fields and the stored target, so it can succeed only once.
 */
package com.misaza.yiding.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterDetailActivity_ViewBinding implements Unbinder {
  private MasterDetailActivity target;

  @UiThread
  public MasterDetailActivity_ViewBinding(MasterDetailActivity target) {
    // Uses the decor view as the root, so the activity's content must be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterDetailActivity_ViewBinding(MasterDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing or the view has
    // another type; the description strings exist for that message.
    target.ivBgPhoto = Utils.findRequiredViewAsType(source, R.id.iv_bg_photo, "field 'ivBgPhoto'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llProduction = Utils.findRequiredViewAsType(source, R.id.ll_production, "field 'llProduction'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    target.tvPublishCustom = Utils.findRequiredViewAsType(source, R.id.tv_publish_custom, "field 'tvPublishCustom'", TextView.class);
    target.llParentProduction = Utils.findRequiredViewAsType(source, R.id.ll_parent_production, "field 'llParentProduction'", LinearLayout.class);
    target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.rv_master_child = Utils.findRequiredViewAsType(source, R.id.rv_master_child, "field 'rv_master_child'", RecyclerView.class);
    target.rv_ds_product = Utils.findRequiredViewAsType(source, R.id.rv_ds_product, "field 'rv_ds_product'", RecyclerView.class);
    target.rv_review = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rv_review'", RecyclerView.class);
    // These two fields are plain View, so only their presence is checked.
    target.rlReview = Utils.findRequiredView(source, R.id.rl_review, "field 'rlReview'");
    target.ivCommentMore = Utils.findRequiredView(source, R.id.iv_comment_more, "field 'ivCommentMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views bound above are cleared; the header fields set in initPagerView keep their
    // references.
    target.ivBgPhoto = null;
    target.vp = null;
    target.llProduction = null;
    target.tvCommentCount = null;
    target.llComments = null;
    target.tvPublishCustom = null;
    target.llParentProduction = null;
    target.llParentComment = null;
    target.llPoints = null;
    target.rv_master_child = null;
    target.rv_ds_product = null;
    target.rv_review = null;
    target.rlReview = null;
    target.ivCommentMore = null;
  }
}
