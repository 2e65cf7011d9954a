/*
 * Assigns the completed-return RecyclerView from the layout to the fragment's field, and clears it
 * on unbind. The target reference is dropped so that the binding cannot be undone twice.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterReturnEndFragment_ViewBinding implements Unbinder {
  private MasterReturnEndFragment target;

  @UiThread
  public MasterReturnEndFragment_ViewBinding(MasterReturnEndFragment target, View source) {
    this.target = target;

    target.rvCompleteReturn = Utils.findRequiredViewAsType(source, R.id.rv_complete_return, "field 'rvCompleteReturn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterReturnEndFragment target = this.target;
    // Calling unbind again after the target is cleared throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompleteReturn = null;
  }
}
