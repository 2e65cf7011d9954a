/*
 * Connects the fields of an OrderListChildAdapter.ViewHolder to the views of an inflated row, and
 * clears them again. The constructor looks up every field by id, and by type for all but the two
 * plain View fields, in the given source view. ButterKnife.bind in the adapter creates this
 * object. unbind may be called only once, and afterwards the holder's fields are null.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;
import com.misaza.yiding.ui.widget.MaxHeightListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderListChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a second call can be detected.
   */
  private OrderListChildAdapter.ViewHolder target;

  @UiThread
  public OrderListChildAdapter$ViewHolder_ViewBinding(OrderListChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups throw when an id is missing from source or a view has the wrong type, so the
    // row layout must contain all ten ids.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tvGoodsDes'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.llOrderDs = Utils.findRequiredView(source, R.id.ll_order_ds, "field 'llOrderDs'");
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_ds_head, "field 'circleImageView'", CircleImageView.class);
    target.tv_ds_name = Utils.findRequiredViewAsType(source, R.id.tv_ds_name, "field 'tv_ds_name'", TextView.class);
    target.lvChildrenOrder = Utils.findRequiredViewAsType(source, R.id.lv_children_order, "field 'lvChildrenOrder'", MaxHeightListView.class);
    target.llSingleMaster = Utils.findRequiredView(source, R.id.ll_single_master, "field 'llSingleMaster'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListChildAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.ivGoodsPic = null;
    target.tvGoodsDes = null;
    target.tvGoodsPrice = null;
    target.tvQty = null;
    target.llOrderDs = null;
    target.circleImageView = null;
    target.tv_ds_name = null;
    target.lvChildrenOrder = null;
    target.llSingleMaster = null;
  }
}
