/*
 * Connects PayAddressActivity to its address layout. The constructor binds the title bar, the
 * address block with name, phone and details, the choose prompt and both choose rows into activity
 * fields. It sends clicks on the region row and the commit button to viewClick. Only those two
 * views get listeners, held in private fields so that unbind can detach them after clearing the
 * eleven activity fields.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class PayAddressActivity_ViewBinding implements Unbinder {
  private PayAddressActivity target;

  private View view2131493034;

  private View view2131493049;

  @UiThread
  public PayAddressActivity_ViewBinding(PayAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAddressActivity_ViewBinding(final PayAddressActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // rlChooseAddress is bound without a listener, so unlike rlChooseRegion its clicks are not
    // routed to viewClick by this binding.
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    // Found once as a View and then cast, so the field and the stored listener view are the same
    // object. A view here that is not a RelativeLayout makes the cast throw.
    view = Utils.findRequiredView(source, R.id.rl_choose_region, "field 'rlChooseRegion' and method 'viewClick'");
    target.rlChooseRegion = Utils.castView(view, R.id.rl_choose_region, "field 'rlChooseRegion'", RelativeLayout.class);
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131493034 = view;
    // After one click, the debouncing listener ignores further clicks on any debounced view until
    // a task it posts has run on the main thread. Two rapid taps on commit therefore reach
    // viewClick once.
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
    PayAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind again throws at the check above.
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetails = null;
    target.tvChoose = null;
    target.rlChooseAddress = null;
    target.rlChooseRegion = null;
    target.tvCommit = null;

    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
  }
}
