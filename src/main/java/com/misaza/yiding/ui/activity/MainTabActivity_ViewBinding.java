/*
 * Fills MainTabActivity's three bound view fields from a source view, by default the window's
 * decor view, and sets them back to null on unbind.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.misaza.yiding.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, naming the field in the
    // message.
    target.fram_main = Utils.findRequiredViewAsType(source, R.id.fram_main, "field 'fram_main'", ViewGroup.class);
    target.fm_main = Utils.findRequiredViewAsType(source, R.id.fm_main, "field 'fm_main'", ViewGroup.class);
    target.tab_main = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tab_main'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fram_main = null;
    target.fm_main = null;
    target.tab_main = null;
  }
}
