/*
 * Connects the rv_wallet view to MasterWalletActivity's field and clears it again. The
 * one-argument constructor searches the activity window's decor view. unbind can succeed only
 * once, because the target is nulled and a second call throws IllegalStateException.
 */
package com.misaza.yiding.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterWalletActivity_ViewBinding implements Unbinder {
  private MasterWalletActivity target;

  @UiThread
  public MasterWalletActivity_ViewBinding(MasterWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterWalletActivity_ViewBinding(MasterWalletActivity target, View source) {
    this.target = target;

    // The lookup checks that the view is a RecyclerView, so the layout's rv_wallet must be that
    // type.
    target.rv_wallet = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'rv_wallet'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MasterWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_wallet = null;
  }
}
