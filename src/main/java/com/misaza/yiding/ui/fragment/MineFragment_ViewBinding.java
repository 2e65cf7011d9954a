/*
 * Binds MineFragment's six view fields and attaches a debounced listener calling viewClick to
 * eleven views: three that are also fields (head, name, settings) and eight rows with no field.
 * Every clicked view is kept in its own View field so that unbind can detach the listener.
 * viewClick gets the tapped view and must tell them apart by id.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these eleven fields holds one clicked view from construction until unbind, and is the
   * only reference for the rows that have no field.
   */
  private View view2131493077;

  private View view2131493096;

  private View view2131493104;

  private View view2131493225;

  private View view2131493230;

  private View view2131493232;

  private View view2131493228;

  private View view2131493231;

  private View view2131493198;

  private View view2131493229;

  private View view2131493227;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView finds it untyped for
    // the listener, then castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'viewClick'");
    // The layout's civ_head must be a CircleImageView; any other type makes castView throw.
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view2131493077 = view;
    // Every listener in this constructor calls the same viewClick, passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName' and method 'viewClick'");
    target.tvMineName = Utils.castView(view, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // ivRedDot is only displayed, so it gets a field but no listener.
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'viewClick'");
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    view2131493225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // bg_mine and tvTitle are likewise fields without listeners.
    target.bg_mine = Utils.findRequiredViewAsType(source, R.id.bg_mine, "field 'bg_mine'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The rl_ rows have no field on the fragment; only the stored view and its listener refer to
    // them.
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'viewClick'");
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_master_center, "method 'viewClick'");
    view2131493230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'viewClick'");
    view2131493232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'viewClick'");
    view2131493228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'viewClick'");
    view2131493231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_conpou, "method 'viewClick'");
    view2131493198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_goods, "method 'viewClick'");
    view2131493229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // This is the last of the eleven listeners; adding a clickable view means adding a field here,
    // a listener, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.rl_shoppingcart, "method 'viewClick'");
    view2131493227 = view;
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
    MineFragment target = this.target;
    // Reading and nulling target first makes a second unbind throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields set in the constructor are nulled; the eight rows never were fields.
    target.civHead = null;
    target.tvMineName = null;
    target.ivRedDot = null;
    target.ivSettings = null;
    target.bg_mine = null;
    target.tvTitle = null;

    // Each stored view has its listener set to null before the reference is dropped, so the views
    // no longer point at the fragment.
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493096.setOnClickListener(null);
    view2131493096 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493225.setOnClickListener(null);
    view2131493225 = null;
    view2131493230.setOnClickListener(null);
    view2131493230 = null;
    view2131493232.setOnClickListener(null);
    view2131493232 = null;
    view2131493228.setOnClickListener(null);
    view2131493228 = null;
    view2131493231.setOnClickListener(null);
    view2131493231 = null;
    view2131493198.setOnClickListener(null);
    view2131493198 = null;
    view2131493229.setOnClickListener(null);
    view2131493229 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
  }
}
