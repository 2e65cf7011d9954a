/*
 * Connects FoundTabFragment's view fields to views found under a root view, and sends clicks on
 * the title and the three filter areas to its viewClick method. The constructor looks up each view
 * as required and assigns it to its field, so a layout without one of these ids fails at bind
 * time. unbind undoes all of this: it nulls the fields and detaches the listeners, and it works
 * only once.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.misaza.yiding.R;

public class FoundTabFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to guard against a second call.
   */
  private FoundTabFragment target;

  /**
   * The four views that get click listeners are kept here so unbind can detach them.
   */
  private View view2131624374;

  private View view2131624377;

  private View view2131624380;

  private View view2131624383;

  @UiThread
  public FoundTabFragment_ViewBinding(final FoundTabFragment target, View source) {
    this.target = target;

    View view;
    target.vp_found = Utils.findRequiredViewAsType(source, R.id.vp_found, "field 'vp_found'", ViewPager.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.stb_found = Utils.findRequiredViewAsType(source, R.id.stb_found, "field 'stb_found'", SlidingTabLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // tv_title is looked up once and used both as the tvTitle field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'viewClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131624374 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call viewClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvFilterLeft = Utils.findRequiredViewAsType(source, R.id.tv_filter_left, "field 'tvFilterLeft'", TextView.class);
    target.ivFilterLeft = Utils.findRequiredViewAsType(source, R.id.iv_filter_left, "field 'ivFilterLeft'", ImageView.class);
    target.tvFilterMiddle = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle, "field 'tvFilterMiddle'", TextView.class);
    target.ivFilterMiddle = Utils.findRequiredViewAsType(source, R.id.iv_filter_middle, "field 'ivFilterMiddle'", ImageView.class);
    target.tvFilterRight = Utils.findRequiredViewAsType(source, R.id.tv_filter_right, "field 'tvFilterRight'", TextView.class);
    target.ivFilterRight = Utils.findRequiredViewAsType(source, R.id.iv_filter_right, "field 'ivFilterRight'", ImageView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.llDs = Utils.findRequiredViewAsType(source, R.id.ll_ds, "field 'llDs'", LinearLayout.class);
    target.ivRight = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.llFilter = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
    // The three categ views are not fragment fields; this object keeps the only references to
    // them.
    view = Utils.findRequiredView(source, R.id.categ_left, "method 'viewClick'");
    view2131624377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.categ_middle, "method 'viewClick'");
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.categ_right, "method 'viewClick'");
    view2131624383 = view;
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
    FoundTabFragment target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds views after its view is destroyed.
    target.vp_found = null;
    target.swipe_refresh = null;
    target.stb_found = null;
    target.rvGoods = null;
    target.back = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvFilterLeft = null;
    target.ivFilterLeft = null;
    target.tvFilterMiddle = null;
    target.ivFilterMiddle = null;
    target.tvFilterRight = null;
    target.ivFilterRight = null;
    target.llGoods = null;
    target.llDs = null;
    target.ivRight = null;
    target.llFilter = null;

    // Removing each listener drops the anonymous listener's reference to the fragment from views
    // that may outlive it.
    view2131624374.setOnClickListener(null);
    view2131624374 = null;
    view2131624377.setOnClickListener(null);
    view2131624377 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
    view2131624383.setOnClickListener(null);
    view2131624383 = null;
  }
}
