/*
 * Binds InvoiceActivity's header, personal and company check icons and rows, invoice input,
 * RecyclerView and commit view from a root view. Three views are clickable: the personal row, the
 * company row and the commit view. All of them send debounced taps to the single viewClick,
 * passing the tapped view. The check icons get no listener here. unbind nulls ten fields and
 * detaches all three listeners.
 */
package com.misaza.yiding.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Commit view, held for unbind.
   */
  private View view2131493034;

  /**
   * Personal row, held for unbind.
   */
  private View view2131493083;

  /**
   * Company row, held for unbind.
   */
  private View view2131493085;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Searches from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCheckPersonal = Utils.findRequiredViewAsType(source, R.id.iv_check_personal, "field 'ivCheckPersonal'", ImageView.class);
    target.ivCheckCompany = Utils.findRequiredViewAsType(source, R.id.iv_check_company, "field 'ivCheckCompany'", ImageView.class);
    // The whole LinearLayout row is the tap target; castView throws if the id points at another
    // widget type.
    view = Utils.findRequiredView(source, R.id.ll_pensenal, "field 'llPensenal' and method 'viewClick'");
    target.llPensenal = Utils.castView(view, R.id.ll_pensenal, "field 'llPensenal'", LinearLayout.class);
    view2131493083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Same pattern as the personal row, with the same handler.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'viewClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    view2131493085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etInvoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'etInvoice'", EditText.class);
    target.rv_invoce = Utils.findRequiredViewAsType(source, R.id.rv_invoce, "field 'rv_invoce'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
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
    InvoiceActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCheckPersonal = null;
    target.ivCheckCompany = null;
    target.llPensenal = null;
    target.llCompany = null;
    target.etInvoice = null;
    target.rv_invoce = null;
    target.tvCommit = null;

    // Each stored view loses its listener before its reference is dropped.
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493083.setOnClickListener(null);
    view2131493083 = null;
    view2131493085.setOnClickListener(null);
    view2131493085 = null;
  }
}
