/*
 * Wires MasterCenterActivity's fields to its layout and routes five row clicks to its viewClick.
 * The constructor finds every view by id and checks the type where one is needed. For each
 * clickable row it also keeps the view in a private field and attaches a debouncing listener that
 * forwards to the activity. unbind nulls every activity field, then removes those listeners
 * through the saved row views and drops them. After that the binding cannot be used again.
 */
package com.misaza.yiding.ui.activity.master;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MasterCenterActivity_ViewBinding implements Unbinder {
  private MasterCenterActivity target;

  /**
   * Kept apart from the activity fields because unbind nulls those first and still needs the row
   * views to detach the listeners.
   */
  private View rlOrderView;
  private View rlMyCardView;
  private View rlMyWalletView;
  private View rlReceiveCommendView;
  private View rlMasterRecommendView;

  @UiThread
  public MasterCenterActivity_ViewBinding(MasterCenterActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterCenterActivity_ViewBinding(final MasterCenterActivity target, View source) {
    this.target = target;

    // A single scratch reference, reused for each clickable row across its lookup, cast and
    // listener setup.
    View view;
    // back only needs to be a View, so no type is checked. The other lookups also check the class
    // and throw, naming the field, if it does not match.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvLogoin = Utils.findRequiredViewAsType(source, R.id.tv_logoin, "field 'tvLogoin'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayMoneyLabel = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tvTodayMoneyLabel'", TextView.class);
    target.tvTodayVisite = Utils.findRequiredViewAsType(source, R.id.tv_today_visite, "field 'tvTodayVisite'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
    target.tvTodayOrderLabel = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'tvTodayOrderLabel'", TextView.class);
    // The message names both the field and viewClick because this row serves both. A missing id
    // throws here.
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'viewClick'");
    // castView checks the type of the view already found instead of searching the layout a second
    // time.
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    // DebouncingOnClickListener drops further clicks until the reset it posts to the main thread
    // has run, so a fast double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // viewClick switches on p0's id, so one handler serves all five rows.
        target.viewClick(p0);
      }
    });
    target.tvTodayVisiteLabel = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'tvTodayVisiteLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_card, "field 'rlMyCard' and method 'viewClick'");
    target.rlMyCard = Utils.castView(view, R.id.rl_my_card, "field 'rlMyCard'", RelativeLayout.class);
    rlMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTabGoods = Utils.findRequiredViewAsType(source, R.id.tv_tab_goods, "field 'tvTabGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'viewClick'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    rlMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTabCart = Utils.findRequiredViewAsType(source, R.id.tv_tab_cart, "field 'tvTabCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_receive_commend, "field 'rlReceiveCommend' and method 'viewClick'");
    target.rlReceiveCommend = Utils.castView(view, R.id.rl_receive_commend, "field 'rlReceiveCommend'", RelativeLayout.class);
    rlReceiveCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTabConpous = Utils.findRequiredViewAsType(source, R.id.tv_tab_conpous, "field 'tvTabConpous'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_master_recommend, "field 'rlMasterRecommend' and method 'viewClick'");
    target.rlMasterRecommend = Utils.castView(view, R.id.rl_master_recommend, "field 'rlMasterRecommend'", RelativeLayout.class);
    rlMasterRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTabActorCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_tab_actor_check_in, "field 'tvTabActorCheckIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCenterActivity target = this.target;
    // Calling unbind twice throws rather than touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.civHead = null;
    target.tvMineName = null;
    target.tvLogoin = null;
    target.tvTodayMoney = null;
    target.tvTodayMoneyLabel = null;
    target.tvTodayVisite = null;
    target.tvTodayOrder = null;
    target.tvTodayOrderLabel = null;
    target.rlOrder = null;
    target.tvTodayVisiteLabel = null;
    target.rlMyCard = null;
    target.tvTabGoods = null;
    target.rlMyWallet = null;
    target.tvTabCart = null;
    target.rlReceiveCommend = null;
    target.tvTabConpous = null;
    target.rlMasterRecommend = null;
    target.tvTabActorCheckIn = null;

    // The anonymous listeners capture the activity, so removing them stops the row views from
    // holding it after unbind.
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlMyCardView.setOnClickListener(null);
    rlMyCardView = null;
    rlMyWalletView.setOnClickListener(null);
    rlMyWalletView = null;
    rlReceiveCommendView.setOnClickListener(null);
    rlReceiveCommendView = null;
    rlMasterRecommendView.setOnClickListener(null);
    rlMasterRecommendView = null;
  }
}
