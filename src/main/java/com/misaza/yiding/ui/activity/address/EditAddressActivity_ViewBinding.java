/*
 * Binds the fields of an EditAddressActivity's edit form and sends taps on tv_save and
 * rl_choose_region to viewClick. Those two views are looked up once, cast to their field types and
 * also kept in the two view fields here, so unbind can take their listeners off after nulling all
 * nine activity fields. unbind is allowed only once.
 */
package com.misaza.yiding.ui.activity.address;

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

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Keeps the rl_choose_region view; view2131493076 keeps tv_save.
   */
  private View view2131493049;

  private View view2131493076;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing tv_save id reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'viewClick'");
    // castView throws IllegalStateException if tv_save is not a TextView, before any listener is
    // set on it.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131493076 = view;
    // The debouncing listener drops a repeat tap until its posted re-enable runs, so a double tap
    // on save reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_region, "field 'rlChooseRegion' and method 'viewClick'");
    target.rlChooseRegion = Utils.castView(view, R.id.rl_choose_region, "field 'rlChooseRegion'", RelativeLayout.class);
    view2131493049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.rlChooseRegion = null;
    target.etDetails = null;

    // The listeners hold the activity through the captured target, so they are removed even though
    // the activity's fields are already null.
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
  }
}
