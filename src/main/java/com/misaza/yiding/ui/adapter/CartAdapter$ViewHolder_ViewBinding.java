/*
 * Binds and releases the views of one CartAdapter.ViewHolder. The constructor looks up each
 * field's view by id in the inflated row and assigns it to the holder. unbind later clears the
 * same fields, so the holder no longer refers to the views. CartAdapter reaches this constructor
 * through ButterKnife.bind on each newly inflated row.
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

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private CartAdapter.ViewHolder target;

  @UiThread
  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field from the
    // description string when the id is missing from the layout or the view has the wrong type.
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.tv_goods_des = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'tv_goods_des'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // rl_check and rl_edit_num are plain View fields, so no cast is needed.
    target.rl_check = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check'");
    target.rl_edit_num = Utils.findRequiredView(source, R.id.rl_edit_num, "field 'rl_edit_num'");
    target.tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
    target.tv_plus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tv_plus'", TextView.class);
    target.tv_num_edit = Utils.findRequiredViewAsType(source, R.id.tv_num_edit, "field 'tv_num_edit'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_check = null;
    target.iv_goods_pic = null;
    target.tv_goods_des = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_delete = null;
    target.rl_check = null;
    target.rl_edit_num = null;
    target.tv_reduce = null;
    target.tv_plus = null;
    target.tv_num_edit = null;
    target.tv_num = null;
  }
}
