/*
 * Connects CreatOrderActivity to its order form layout. The constructor fills the activity's view
 * fields by id. Four of those views, the percent text, the minus and plus buttons and the commit
 * button, get a listener that passes the clicked view to the one shared viewClick method. Each of
 * those four views is also kept in a private field, so unbind can remove its listener after
 * clearing every bound field of the activity.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class CreatOrderActivity_ViewBinding implements Unbinder {
  private CreatOrderActivity target;

  private View view2131493034;

  private View view2131493063;

  private View view2131493066;

  private View view2131493068;

  @UiThread
  public CreatOrderActivity_ViewBinding(CreatOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatOrderActivity_ViewBinding(final CreatOrderActivity target, View source) {
    this.target = target;

    // A scratch slot reused for each view that needs both a field and a listener; its value after
    // the constructor carries no meaning.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // Looked up as a plain View first, so the same object can be cast into the field, kept for
    // unbind and given the listener. The cast throws if the layout declares a view that is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.et_percent, "field 'etPercent' and method 'viewClick'");
    target.etPercent = Utils.castView(view, R.id.et_percent, "field 'etPercent'", TextView.class);
    view2131493063 = view;
    // The listener captures the final target, so this view keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etShipping = Utils.findRequiredViewAsType(source, R.id.et_shipping, "field 'etShipping'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.rlEditNum = Utils.findRequiredViewAsType(source, R.id.rl_edit_num, "field 'rlEditNum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'viewClick'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    view2131493066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'viewClick'");
    target.tvPlus = Utils.castView(view, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    view2131493068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // tvNumEdit, tvShipping and tvSumPrice are bound without listeners, so this binding routes
    // none of their clicks to an activity method.
    target.tvNumEdit = Utils.findRequiredViewAsType(source, R.id.tv_num_edit, "field 'tvNumEdit'", TextView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131493034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second call fails at the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.back = null;
    target.ivBack = null;
    target.etName = null;
    target.etPrice = null;
    target.etPercent = null;
    target.etShipping = null;
    target.etOther = null;
    target.rlEditNum = null;
    target.tvReduce = null;
    target.tvPlus = null;
    target.tvNumEdit = null;
    target.tvShipping = null;
    target.tvSumPrice = null;
    target.tvCommit = null;
    target.rlBottom = null;

    // Detaches each stored listener and drops its captured reference to the activity. These fields
    // are set whenever the constructor has completed, so none of them is null here.
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493063.setOnClickListener(null);
    view2131493063 = null;
    view2131493066.setOnClickListener(null);
    view2131493066 = null;
    view2131493068.setOnClickListener(null);
    view2131493068 = null;
  }
}
