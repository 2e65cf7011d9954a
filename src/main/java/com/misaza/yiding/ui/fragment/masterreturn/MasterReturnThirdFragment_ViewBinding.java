/*
 * Binds the fragment's shipping TextView and a debounced click handler for the refunds view in the
 * constructor, and undoes both in unbind. The constructor needs the inflated root view and runs on
 * the UI thread; unbind may run only once, since a second call throws.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterReturnThirdFragment_ViewBinding implements Unbinder {
  private MasterReturnThirdFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view2131493063;

  @UiThread
  public MasterReturnThirdFragment_ViewBinding(final MasterReturnThirdFragment target, View source) {
    this.target = target;

    View view;
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refounds, "method 'viewClick'");
    view2131493063 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap reaches viewClick once.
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
    MasterReturnThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above instead of
    // touching cleared fields.
    this.target = null;

    target.tvShipping = null;

    view2131493063.setOnClickListener(null);
    view2131493063 = null;
  }
}
