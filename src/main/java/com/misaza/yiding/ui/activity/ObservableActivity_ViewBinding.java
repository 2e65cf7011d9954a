/*
 * Fills ObservableActivity's rv_observable field from a source view, by default the window's decor
 * view, and sets it back to null on unbind.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ObservableActivity_ViewBinding implements Unbinder {
  private ObservableActivity target;

  @UiThread
  public ObservableActivity_ViewBinding(ObservableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObservableActivity_ViewBinding(ObservableActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not a RecyclerView.
    target.rv_observable = Utils.findRequiredViewAsType(source, R.id.rv_observable, "field 'rv_observable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservableActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_observable = null;
  }
}
