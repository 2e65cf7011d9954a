/*
 * Fills the @BindView fields of MasterReturnActivity by finding each id under a root view and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set. unbind may run only once per binding.
 */
package com.misaza.yiding.ui.activity.order.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterReturnActivity_ViewBinding implements Unbinder {
  private MasterReturnActivity target;

  @UiThread
  public MasterReturnActivity_ViewBinding(MasterReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterReturnActivity_ViewBinding(MasterReturnActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from the tree, so every one of these ids must
    // exist in the layout; the AsType variant also casts the view to the given class.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.returnStart = Utils.findRequiredViewAsType(source, R.id.return_start, "field 'returnStart'", TextView.class);
    target.returnSecond = Utils.findRequiredViewAsType(source, R.id.return_second, "field 'returnSecond'", TextView.class);
    target.returnThird = Utils.findRequiredViewAsType(source, R.id.return_third, "field 'returnThird'", TextView.class);
    target.returnEnd = Utils.findRequiredViewAsType(source, R.id.return_end, "field 'returnEnd'", TextView.class);
    target.rlContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterReturnActivity target = this.target;
    // Nulling target on the first unbind is what makes a second call fail this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.returnStart = null;
    target.returnSecond = null;
    target.returnThird = null;
    target.returnEnd = null;
    target.rlContainer = null;
  }
}
