/*
 * Binds CommitOrderActivity's header, bottom bar, order RecyclerView, subtotal and shipping text,
 * and address block by id from a root view. Only the commit view and the region row get listeners;
 * both send debounced taps to viewClick with the tapped view. rlChooseAddress is bound here
 * without a listener. unbind nulls all fifteen fields, clears both listeners, and throws if it has
 * already run.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  private CommitOrderActivity target;

  /**
   * Commit view, held so unbind can detach its listener.
   */
  private View view2131493034;

  /**
   * Region row, held for the same purpose.
   */
  private View view2131493049;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // Uses the decor view as root, so the layout must be in place before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The untyped view takes the listener and the cast copy fills the field; a missing id or a
    // non-TextView throws here.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131493034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    // The whole RelativeLayout row is the tap target, not a child inside it.
    view = Utils.findRequiredView(source, R.id.rl_choose_region, "field 'rlChooseRegion' and method 'viewClick'");
    target.rlChooseRegion = Utils.castView(view, R.id.rl_choose_region, "field 'rlChooseRegion'", RelativeLayout.class);
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rv_commit_order = Utils.findRequiredViewAsType(source, R.id.rv_commit_order, "field 'rv_commit_order'", RecyclerView.class);
    target.tvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tvSubPrice'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvShippingPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price_des, "field 'tvShippingPriceDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlBottom = null;
    target.tvCommit = null;
    target.rlChooseAddress = null;
    target.rlChooseRegion = null;
    target.rv_commit_order = null;
    target.tvSubPrice = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetails = null;
    target.tvChoose = null;
    target.tvShippingPriceDes = null;

    // Uses the stored references, since the target's fields are already null at this point.
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
  }
}
