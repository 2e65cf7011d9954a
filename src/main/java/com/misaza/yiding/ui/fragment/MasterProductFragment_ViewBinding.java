/*
 * Binds MasterProductFragment's views with ButterKnife. The constructor finds rv_master_products
 * inside source and stores it in the fragment's field, and it throws if that view is missing.
 * unbind clears both that field and the target, so calling unbind a second time throws.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterProductFragment_ViewBinding implements Unbinder {
  private MasterProductFragment target;

  @UiThread
  public MasterProductFragment_ViewBinding(MasterProductFragment target, View source) {
    this.target = target;

    // The quoted text is only the field description, used in the error message when the view
    // cannot be found.
    target.rv_master_products = Utils.findRequiredViewAsType(source, R.id.rv_master_products, "field 'rv_master_products'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_master_products = null;
  }
}
