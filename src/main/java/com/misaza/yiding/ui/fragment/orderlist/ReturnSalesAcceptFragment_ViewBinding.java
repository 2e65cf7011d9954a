/*
 * Looks up seven views of the return-sales fragment in its root view and stores them in the
 * fragment's fields. Three of them (apply after sales, cancel apply, conversation) are wired to
 * the fragment's single viewClick method, which must tell them apart by the view it receives.
 * unbind nulls every field and removes the three listeners, and throws if it is called twice.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class ReturnSalesAcceptFragment_ViewBinding implements Unbinder {
  private ReturnSalesAcceptFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners: this one
   * holds tv_convasation, the next tv_apply_after_sales, the last tv_cancel_apply.
   */
  private View view2131493070;

  private View view2131493069;

  private View view2131493067;

  @UiThread
  public ReturnSalesAcceptFragment_ViewBinding(final ReturnSalesAcceptFragment target, View source) {
    this.target = target;

    View view;
    target.llApplySuccess = Utils.findRequiredViewAsType(source, R.id.ll_apply_success, "field 'llApplySuccess'", LinearLayout.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
    // findRequiredView throws if the id is missing, putting this description in the message;
    // castView then checks the type, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply_after_sales, "field 'tvApplyAfterSales' and method 'viewClick'");
    target.tvApplyAfterSales = Utils.castView(view, R.id.tv_apply_after_sales, "field 'tvApplyAfterSales'", TextView.class);
    view2131493069 = view;
    // All three listeners forward to viewClick, so a change to one button's behaviour belongs in
    // that method, keyed on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'viewClick'");
    target.tvCancelApply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    view2131493067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_convasation, "field 'tvConvasation' and method 'viewClick'");
    target.tvConvasation = Utils.castView(view, R.id.tv_convasation, "field 'tvConvasation'", TextView.class);
    view2131493070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnSalesAcceptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind trips the check above rather than running again.
    this.target = null;

    target.llApplySuccess = null;
    target.llReject = null;
    target.tvApplyAfterSales = null;
    target.tvCancelApply = null;
    target.tvContent = null;
    target.tvConvasation = null;
    target.tvStatus = null;

    // Removing the listeners stops these views from keeping the fragment reachable through them
    // after unbind.
    view2131493070.setOnClickListener(null);
    view2131493070 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493067.setOnClickListener(null);
    view2131493067 = null;
  }
}
