/*
 * Connects the rl_container view to MasterListActivity's rlContainer field and clears it again.
 * The one-argument constructor searches the activity window's decor view. unbind can succeed only
 * once, because it nulls the target and a second call throws IllegalStateException.
 */
package com.misaza.yiding.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterListActivity_ViewBinding implements Unbinder {
  private MasterListActivity target;

  @UiThread
  public MasterListActivity_ViewBinding(MasterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterListActivity_ViewBinding(MasterListActivity target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MasterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
  }
}
