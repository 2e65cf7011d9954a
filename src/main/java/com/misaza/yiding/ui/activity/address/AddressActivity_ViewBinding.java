/*
 * Binds an AddressActivity's rv_address list field and routes clicks on its back view to
 * viewClick. unbind may run once; it nulls the list field and clears the back view's listener.
 */
package com.misaza.yiding.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view2131493255;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    // The back view has no activity field and is kept only in view2131493255, which is why unbind
    // clears its listener through that field.
    view = Utils.findRequiredView(source, R.id.back, "method 'viewClick'");
    view2131493255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address = null;

    // The listener captured the activity, so removing it drops the view's hold on the activity.
    view2131493255.setOnClickListener(null);
    view2131493255 = null;
  }
}
