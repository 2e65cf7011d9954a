/*
 * Wires a click on tv_refounds to the fragment's viewClick through a debouncing listener. The view
 * is kept in a field only so that unbind can remove that listener.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterReturnSecondFragment_ViewBinding implements Unbinder {
  private MasterReturnSecondFragment target;

  private View tvRefounds;

  @UiThread
  public MasterReturnSecondFragment_ViewBinding(final MasterReturnSecondFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_refounds, "method 'viewClick'");
    tvRefounds = view;
    // The debouncing listener ignores rapid repeat taps, so viewClick is not fired twice for one
    // double tap.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener ensures the view no longer calls into the fragment after unbinding.
    tvRefounds.setOnClickListener(null);
    tvRefounds = null;
  }
}
