/*
 * Binds StoreRecieveFragment's RecyclerView by resource id from the inflated layout, and nulls it
 * on unbind. findRequiredViewAsType throws when the id is missing or the view is not a
 * RecyclerView.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class StoreRecieveFragment_ViewBinding implements Unbinder {
  private StoreRecieveFragment target;

  @UiThread
  public StoreRecieveFragment_ViewBinding(StoreRecieveFragment target, View source) {
    this.target = target;

    target.rv_store_recieve = Utils.findRequiredViewAsType(source, R.id.rv_store_recieve, "field 'rv_store_recieve'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRecieveFragment target = this.target;
    // target is cleared on the first unbind, so a repeated unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_store_recieve = null;
  }
}
