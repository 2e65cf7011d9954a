/*
 * Binds the rv_complaint list and the etreson text field of a ComplaintActivity and forwards taps
 * on tv_commit to viewClick. The commit view is kept only here, in view2131493034, so unbind,
 * which may run once, can remove its listener after nulling the two fields.
 */
package com.misaza.yiding.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View view2131493034;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.rv_complaint = Utils.findRequiredViewAsType(source, R.id.rv_complaint, "field 'rv_complaint'", RecyclerView.class);
    target.etreson = Utils.findRequiredViewAsType(source, R.id.etreson, "field 'etreson'", EditText.class);
    // tv_commit has no activity field; only its click is bound, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'viewClick'");
    view2131493034 = view;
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
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail above instead of clearing twice.
    this.target = null;

    target.rv_complaint = null;
    target.etreson = null;

    // Removing the listener drops the view's hold on the activity the listener captured.
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
  }
}
