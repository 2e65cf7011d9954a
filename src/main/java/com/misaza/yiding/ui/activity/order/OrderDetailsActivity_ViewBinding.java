/*
 * Binds OrderDetailsActivity's eleven views from a root view: the header, order RecyclerView, left
 * and right action views, address block and a MaxHeightListView. No listeners are set in this
 * class. unbind only nulls the fields, and only once.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;
import com.misaza.yiding.ui.widget.MaxHeightListView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.rvCommitOrder = Utils.findRequiredViewAsType(source, R.id.rv_commit_order, "field 'rvCommitOrder'", RecyclerView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    // The id is btn_Right with a capital R, unlike btn_left, and resource names must match
    // exactly.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_Right, "field 'btnRight'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cast requires the layout to use MaxHeightListView for mhlv_details, or the lookup
    // throws.
    target.mhlv_details = Utils.findRequiredViewAsType(source, R.id.mhlv_details, "field 'mhlv_details'", MaxHeightListView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A repeat call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommitOrder = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetails = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mhlv_details = null;
    target.back = null;
  }
}
