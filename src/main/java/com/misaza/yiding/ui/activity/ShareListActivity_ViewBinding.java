/*
 * Connects the four share rows of a ShareListActivity to its viewClick method and later undoes
 * that wiring. The constructor finds each row by id, stores it in a view field and sets a
 * debouncing listener that forwards the tapped row; unbind, allowed once, removes the four
 * listeners and drops the stored rows.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ShareListActivity_ViewBinding implements Unbinder {
  private ShareListActivity target;

  private View view2131493171;

  private View view2131493173;

  private View view2131493174;

  private View view2131493172;

  @UiThread
  public ShareListActivity_ViewBinding(ShareListActivity target) {
    // Searches the window's decor view, so the activity's layout must be set first or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareListActivity_ViewBinding(final ShareListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_share_wechat, "method 'viewClick'");
    view2131493171 = view;
    // Ignores a repeat tap until its posted re-enable runs, so a quick double tap reaches
    // viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_weibo, "method 'viewClick'");
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_qq, "method 'viewClick'");
    view2131493174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wechat_moment, "method 'viewClick'");
    view2131493172 = view;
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
    ShareListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captured the activity, so clearing them stops the rows from keeping it
    // reachable.
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;
  }
}
