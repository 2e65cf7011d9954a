/*
 * Binds HomeFragment's three view fields and sends clicks on sl_search and sl_scan to its
 * viewClick, which receives the tapped view. The two clicked views are kept in fields so that
 * unbind can remove their listeners after nulling the target's fields.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the sl_search view; view2131493292 holds sl_scan.
   */
  private View view2131493291;

  private View view2131493292;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // sl_search is both a field, bound as a plain View, and a click target, so it is found once
    // and used for both.
    view = Utils.findRequiredView(source, R.id.sl_search, "field 'sl_search' and method 'viewClick'");
    target.sl_search = view;
    view2131493291 = view;
    // DebouncingOnClickListener ignores a tap that comes right after another debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // sl_scan has no field on the fragment, so the view field here is its only reference.
    view = Utils.findRequiredView(source, R.id.sl_scan, "method 'viewClick'");
    view2131493292 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_search = null;
    target.rv_home = null;
    target.swipe_refresh = null;

    // Removing the listeners drops their hold on the fragment.
    view2131493291.setOnClickListener(null);
    view2131493291 = null;
    view2131493292.setOnClickListener(null);
    view2131493292 = null;
  }
}
