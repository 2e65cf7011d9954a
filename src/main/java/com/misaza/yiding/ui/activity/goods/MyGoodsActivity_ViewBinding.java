/*
 * Binds MyGoodsActivity's rv_my_goods field to the R.id.rv_my_goods view and clears it again on
 * unbind.
 */
package com.misaza.yiding.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is not a RecyclerView.
    target.rv_my_goods = Utils.findRequiredViewAsType(source, R.id.rv_my_goods, "field 'rv_my_goods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_goods = null;
  }
}
