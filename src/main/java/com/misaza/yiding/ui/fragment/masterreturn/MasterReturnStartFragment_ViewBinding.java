/*
 * Binds MasterReturnStartFragment's ten view fields to its layout and routes clicks on tv_agree
 * and tv_disagree to its viewClick with the tapped view. Those two views are also kept in this
 * class's own fields, because unbind must detach their listeners after it has nulled the
 * fragment's fields.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class MasterReturnStartFragment_ViewBinding implements Unbinder {
  private MasterReturnStartFragment target;

  /**
   * Holds tv_disagree, set at the second click binding; view2131493061 holds tv_agree.
   */
  private View view2131493060;

  private View view2131493061;

  @UiThread
  public MasterReturnStartFragment_ViewBinding(final MasterReturnStartFragment target, View source) {
    this.target = target;

    View view;
    target.tvReturnReson = Utils.findRequiredViewAsType(source, R.id.tv_return_reson, "field 'tvReturnReson'", TextView.class);
    target.tvReturnExtra = Utils.findRequiredViewAsType(source, R.id.tv_return_extra, "field 'tvReturnExtra'", TextView.class);
    target.tvReturnMonney = Utils.findRequiredViewAsType(source, R.id.tv_return_monney, "field 'tvReturnMonney'", TextView.class);
    // tv_agree is both a field and a click target: it is found untyped for the listener, then cast
    // to TextView for the field, which throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'viewClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view2131493061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The same pattern applies to tv_disagree; viewClick must tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'viewClick'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    view2131493060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The remaining five fields are display only and get no listeners.
    target.rvReturn = Utils.findRequiredViewAsType(source, R.id.rv_return, "field 'rvReturn'", RecyclerView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterReturnStartFragment target = this.target;
    // Throws on a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled, including the two clickable ones still referenced below.
    target.tvReturnReson = null;
    target.tvReturnExtra = null;
    target.tvReturnMonney = null;
    target.tvAgree = null;
    target.tvDisagree = null;
    target.rvReturn = null;
    target.tvReject = null;
    target.tvExtra = null;
    target.llControl = null;
    target.llReject = null;

    // Listeners are removed from the stored views so they no longer call into the fragment.
    view2131493060.setOnClickListener(null);
    view2131493060 = null;
    view2131493061.setOnClickListener(null);
    view2131493061 = null;
  }
}
