/*
 * Fills six fields of SendBackFragment from its root view: name, phone, address, shipping choice,
 * shipping-code input and commit button. No click handlers are set here. unbind clears the same
 * six fields.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class SendBackFragment_ViewBinding implements Unbinder {
  private SendBackFragment target;

  @UiThread
  public SendBackFragment_ViewBinding(SendBackFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must hold all six views with these types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvChooseShipping = Utils.findRequiredViewAsType(source, R.id.tv_choose_shipping, "field 'tvChooseShipping'", TextView.class);
    target.etShippingCode = Utils.findRequiredViewAsType(source, R.id.et_shipping_code, "field 'etShippingCode'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail fast with
    // IllegalStateException.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvChooseShipping = null;
    target.etShippingCode = null;
    target.tvCommit = null;
  }
}
