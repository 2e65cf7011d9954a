/*
 * Binds MessagePagerFragment's pager field to the ViewPager with id pager in the given view, and
 * nulls it on unbind.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MessagePagerFragment_ViewBinding implements Unbinder {
  private MessagePagerFragment target;

  @UiThread
  public MessagePagerFragment_ViewBinding(MessagePagerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no pager view or if that view is not a ViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePagerFragment target = this.target;
    // A second unbind throws IllegalStateException, so unbind must be called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
