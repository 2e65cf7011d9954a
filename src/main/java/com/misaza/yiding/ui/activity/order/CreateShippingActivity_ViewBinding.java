/*
 * Binds CreateShippingActivity's header views, shipping-company text, tracking-number input and
 * commit view from a root view. The company text and the commit view each send debounced taps to
 * viewClick with the tapped view, so the handler branches on which one it gets. unbind nulls the
 * six fields, removes both listeners, and throws on a repeat call.
 */
package com.misaza.yiding.ui.activity.order;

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

public class CreateShippingActivity_ViewBinding implements Unbinder {
  private CreateShippingActivity target;

  /**
   * Commit view, kept for listener removal in unbind.
   */
  private View view2131493034;

  /**
   * Company view, kept for listener removal in unbind.
   */
  private View view2131493071;

  @UiThread
  public CreateShippingActivity_ViewBinding(CreateShippingActivity target) {
    // The decor view is the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShippingActivity_ViewBinding(final CreateShippingActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws with a message naming tvShippingCompany and viewClick if the id is missing, or in
    // castView if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_shipping_company, "field 'tvShippingCompany' and method 'viewClick'");
    target.tvShippingCompany = Utils.castView(view, R.id.tv_shipping_company, "field 'tvShippingCompany'", TextView.class);
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etEditShippingNo = Utils.findRequiredViewAsType(source, R.id.et_edit_shipping_no, "field 'etEditShippingNo'", EditText.class);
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
    CreateShippingActivity target = this.target;
    // Guards against running twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShippingCompany = null;
    target.etEditShippingNo = null;
    target.tvCommit = null;

    // The stored references are the only ones left, because the target's fields were nulled above.
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;
  }
}
