/*
 * Binds MasterRejectResonActivity's header views, reason input and commit view from a root view,
 * and nulls them on unbind. tv_commit is fetched only as a typed TextView and given no listener,
 * so this class wires no taps.
 */
package com.misaza.yiding.ui.activity.order.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterRejectResonActivity_ViewBinding implements Unbinder {
  private MasterRejectResonActivity target;

  @UiThread
  public MasterRejectResonActivity_ViewBinding(MasterRejectResonActivity target) {
    // Searches from the decor view, so the content view must exist first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterRejectResonActivity_ViewBinding(MasterRejectResonActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReson = Utils.findRequiredViewAsType(source, R.id.et_reson, "field 'etReson'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterRejectResonActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etReson = null;
    target.tvCommit = null;
  }
}
