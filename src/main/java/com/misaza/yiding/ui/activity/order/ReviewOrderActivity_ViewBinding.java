/*
 * Connects ReviewOrderActivity to its layout. The constructor looks up each view by id and assigns
 * it to the matching activity field. It also attaches listeners to tv_publish and ll_choose that
 * forward taps to viewClick. unbind reverses this: it clears every field, detaches both listeners
 * and drops the reference to the activity. It must be called at most once per binding.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.misaza.yiding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReviewOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * gone.
   */
  private ReviewOrderActivity target;

  /**
   * Holds the tv_publish view so unbind can remove its listener.
   */
  private View view2131624305;

  /**
   * Holds the ll_choose view so unbind can remove its listener.
   */
  private View view2131624302;

  @UiThread
  public ReviewOrderActivity_ViewBinding(ReviewOrderActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewOrderActivity_ViewBinding(final ReviewOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RatingBar.class);
    target.rbArticle = Utils.findRequiredViewAsType(source, R.id.rb_article, "field 'rbArticle'", RatingBar.class);
    target.rbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'rbQuality'", RatingBar.class);
    target.rvPictureExtry = Utils.findRequiredViewAsType(source, R.id.rv_picture_extry, "field 'rvPictureExtry'", RecyclerView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // The view is looked up once and then type-checked by castView, so the same instance gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'viewClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131624305 = view;
    // The debouncing listener filters rapid repeat taps; both listeners pass the tapped view, so
    // viewClick picks its branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'viewClick'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", RelativeLayout.class);
    view2131624302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tflReview = Utils.findRequiredViewAsType(source, R.id.tfl_review, "field 'tflReview'", TagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvRatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_rating_title, "field 'tvRatingTitle'", TextView.class);
    target.llSecondRat = Utils.findRequiredViewAsType(source, R.id.ll_second_rat, "field 'llSecondRat'", LinearLayout.class);
    target.llThirdRat = Utils.findRequiredViewAsType(source, R.id.ll_third_rat, "field 'llThirdRat'", LinearLayout.class);
    target.ll_goods = Utils.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewOrderActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds references to the views.
    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvCurrentScore = null;
    target.rbAll = null;
    target.rbArticle = null;
    target.rbQuality = null;
    target.rvPictureExtry = null;
    target.ivCheck = null;
    target.tvPublish = null;
    target.llChoose = null;
    target.tflReview = null;
    target.etContent = null;
    target.tvRatingTitle = null;
    target.llSecondRat = null;
    target.llThirdRat = null;
    target.ll_goods = null;
    target.tvCheck = null;

    // Detaches the listeners, which capture the activity, and then drops the saved views.
    view2131624305.setOnClickListener(null);
    view2131624305 = null;
    view2131624302.setOnClickListener(null);
    view2131624302 = null;
  }
}
