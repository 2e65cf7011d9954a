/*
 * Connects SettingsActivity to its settings layout. The constructor binds fifteen view fields and
 * gives seven views a listener that passes the clicked view to viewClick: rl_fix_password,
 * tv_exit, rl_bind_phone, rl_bind_wechat, rl_clear, ll_update and rl_conversation. Each of those
 * views is held in a private field for unbind, which clears the fifteen activity fields and then
 * detaches the seven listeners.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131493159;

  private View view2131493161;

  private View view2131493163;

  private View view2131493164;

  private View view2131493165;

  private View view2131493167;

  private View view2131493170;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fix_password, "field 'rlFixPassword' and method 'viewClick'");
    target.rlFixPassword = Utils.castView(view, R.id.rl_fix_password, "field 'rlFixPassword'", RelativeLayout.class);
    view2131493163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // rlGoodReview gets a field but no listener, so this binding routes none of its clicks to
    // viewClick.
    target.rlGoodReview = Utils.findRequiredViewAsType(source, R.id.rl_good_review, "field 'rlGoodReview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'viewClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'viewClick'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    view2131493159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "field 'rlBindWechat' and method 'viewClick'");
    target.rlBindWechat = Utils.castView(view, R.id.rl_bind_wechat, "field 'rlBindWechat'", RelativeLayout.class);
    view2131493161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'viewClick'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'viewClick'");
    // The view under ll_update must be a RelativeLayout, or this cast throws with a message naming
    // llUpdate.
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", RelativeLayout.class);
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
    // The rl_conversation row is bound for clicks only. The activity gets no field for it, and the
    // view is kept here just so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_conversation, "method 'viewClick'");
    view2131493164 = view;
    // All seven listeners call the same viewClick, and the clicked view it receives is its only
    // sign of which row was tapped.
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
    SettingsActivity target = this.target;
    // Throws on a second call, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are detached. The stored views are separate references
    // from these fields, so clearing the fields does not affect the detach steps that follow.
    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlFixPassword = null;
    target.rlGoodReview = null;
    target.tvExit = null;
    target.tvUpdate = null;
    target.tvPhone = null;
    target.rlBindPhone = null;
    target.rlBindWechat = null;
    target.rlClear = null;
    target.llUpdate = null;
    target.tvVersion = null;
    target.tvBindPhone = null;
    target.tvBindWx = null;

    // Detaches the seven listeners in the order of their stored fields. Each one captured the
    // activity, so after this the views no longer hold it.
    view2131493159.setOnClickListener(null);
    view2131493159 = null;
    view2131493161.setOnClickListener(null);
    view2131493161 = null;
    view2131493163.setOnClickListener(null);
    view2131493163 = null;
    view2131493164.setOnClickListener(null);
    view2131493164 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
  }
}
