/*
 * Binds ApplyMasterActivity's header views, name, phone and WeChat inputs and commit view by id
 * from a root view. Debounced taps on the commit view go to viewClick with that view. Each lookup
 * throws if its view is missing or has the wrong type. unbind nulls all seven fields, drops the
 * listener, and may run once.
 */
package com.misaza.yiding.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ApplyMasterActivity_ViewBinding implements Unbinder {
  private ApplyMasterActivity target;

  /**
   * Commit view, held so unbind can clear its listener after the target's field is nulled.
   */
  private View view2131493034;

  @UiThread
  public ApplyMasterActivity_ViewBinding(ApplyMasterActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMasterActivity_ViewBinding(final ApplyMasterActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTele = Utils.findRequiredViewAsType(source, R.id.et_tele, "field 'etTele'", EditText.class);
    target.etWxid = Utils.findRequiredViewAsType(source, R.id.et_wxid, "field 'etWxid'", EditText.class);
    // Fetched untyped first because the same object both fills tvCommit and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131493034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so viewClick can tell which control fired.
        target.viewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMasterActivity target = this.target;
    // Guards against a repeat unbind, which would find this.target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.etName = null;
    target.etTele = null;
    target.etWxid = null;
    target.tvCommit = null;
    target.tvTitle = null;

    view2131493034.setOnClickListener(null);
    view2131493034 = null;
  }
}
