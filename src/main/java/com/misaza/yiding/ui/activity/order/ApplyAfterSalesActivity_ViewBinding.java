/*
 * Binds ApplyAfterSalesActivity's reason text, refund amount and maximum, note input, picture
 * RecyclerView, commit view and header views from a root view. The reason text and the commit view
 * both send debounced taps to one viewClick, passing the tapped view, so the handler must branch
 * on it. unbind nulls all nine fields and removes both listeners; a second call throws.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ApplyAfterSalesActivity_ViewBinding implements Unbinder {
  private ApplyAfterSalesActivity target;

  /**
   * Reason view, held so its listener can be removed in unbind.
   */
  private View view2131493028;

  /**
   * Commit view, held for the same purpose.
   */
  private View view2131493033;

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(ApplyAfterSalesActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(final ApplyAfterSalesActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. Each view is fetched, cast into its field,
    // stored and given a listener before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sales_reason, "field 'tvSalesReason' and method 'viewClick'");
    target.tvSalesReason = Utils.castView(view, R.id.tv_sales_reason, "field 'tvSalesReason'", TextView.class);
    view2131493028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tvMaxMoney'", TextView.class);
    target.etExtry = Utils.findRequiredViewAsType(source, R.id.et_extry, "field 'etExtry'", EditText.class);
    target.rvPictureExtry = Utils.findRequiredViewAsType(source, R.id.rv_picture_extry, "field 'rvPictureExtry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131493033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAfterSalesActivity target = this.target;
    // Fails on a repeat call instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSalesReason = null;
    target.etMoney = null;
    target.tvMaxMoney = null;
    target.etExtry = null;
    target.rvPictureExtry = null;
    target.tvCommit = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.back = null;

    // Listeners are removed through the stored views because the target's own fields were nulled
    // just above.
    view2131493028.setOnClickListener(null);
    view2131493028 = null;
    view2131493033.setOnClickListener(null);
    view2131493033 = null;
  }
}
