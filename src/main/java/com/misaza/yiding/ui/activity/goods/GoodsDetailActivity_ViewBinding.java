/*
 * Connects a GoodsDetailActivity to its product page layout: twenty-four activity fields are
 * filled from a source view, and six of those views also get a debouncing click listener that
 * passes the tapped view to viewClick. Each clickable view is kept in a view field here as well,
 * so unbind can still reach it after the activity's fields are nulled. unbind may run only once.
 */
package com.misaza.yiding.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.misaza.yiding.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View view2131493096;

  private View view2131493113;

  private View view2131493118;

  private View view2131493119;

  private View view2131493120;

  private View view2131493115;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With this constructor the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field banner_goods is looked up by the id banner, so the layout must carry that id and the
    // view must be a ConvenientBanner.
    target.banner_goods = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_goods'", ConvenientBanner.class);
    // A clickable view is found once as a plain View, then castView checks its type; the same
    // object is set on the activity, stored in view2131493096 and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'viewClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'viewClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // tv_buy goes into view2131493120; the view fields are not assigned in declaration order, so
    // match each by the id it is set from.
    view2131493120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvCatogery = Utils.findRequiredViewAsType(source, R.id.tv_catogery, "field 'tvCatogery'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.tv_address_pro = Utils.findRequiredViewAsType(source, R.id.tv_address_pro, "field 'tv_address_pro'", TextView.class);
    target.tv_views_num = Utils.findRequiredViewAsType(source, R.id.tv_views_num, "field 'tv_views_num'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // wbDes is only found here; this binding changes no WebView settings.
    target.wbDes = Utils.findRequiredViewAsType(source, R.id.wb_des, "field 'wbDes'", WebView.class);
    target.ll_reviews = Utils.findRequiredViewAsType(source, R.id.ll_reviews, "field 'll_reviews'", View.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    // iv_more_review is stored as a plain View, so no castView check applies and any view type
    // with this id is accepted.
    view = Utils.findRequiredView(source, R.id.iv_more_review, "field 'iv_more_review' and method 'viewClick'");
    target.iv_more_review = view;
    view2131493113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'viewClick'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view2131493118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvDsIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_ds_introduction, "field 'tvDsIntroduction'", TextView.class);
    // llDs is likewise an untyped View; its view object is kept in view2131493115 for unbind.
    view = Utils.findRequiredView(source, R.id.ll_ds, "field 'llDs' and method 'viewClick'");
    target.llDs = view;
    view2131493115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // bottomControl must be a LinearLayout in the layout, or the type check throws during binding.
    target.bottomControl = Utils.findRequiredViewAsType(source, R.id.bottom_control, "field 'bottomControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_cart, "field 'rlAddCart' and method 'viewClick'");
    target.rlAddCart = Utils.castView(view, R.id.rl_add_cart, "field 'rlAddCart'", RelativeLayout.class);
    view2131493119 = view;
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
    GoodsDetailActivity target = this.target;
    // A second unbind call throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means code in the activity that runs after unbind must not
    // rely on them.
    target.banner_goods = null;
    target.ivCollect = null;
    target.tvGoods = null;
    target.tvAddress = null;
    target.tvBuy = null;
    target.tvCatogery = null;
    target.tv_price = null;
    target.tv_type = null;
    target.freight = null;
    target.tv_address_pro = null;
    target.tv_views_num = null;
    target.tvDescription = null;
    target.tvDes = null;
    target.wbDes = null;
    target.ll_reviews = null;
    target.rvComments = null;
    target.iv_more_review = null;
    target.civHead = null;
    target.tv_name = null;
    target.rlComment = null;
    target.tvDsIntroduction = null;
    target.llDs = null;
    target.bottomControl = null;
    target.rlAddCart = null;

    // The six listeners are removed through the view fields, since the activity's references were
    // nulled above and each listener captured the activity.
    view2131493096.setOnClickListener(null);
    view2131493096 = null;
    view2131493113.setOnClickListener(null);
    view2131493113 = null;
    view2131493118.setOnClickListener(null);
    view2131493118 = null;
    view2131493119.setOnClickListener(null);
    view2131493119 = null;
    view2131493120.setOnClickListener(null);
    view2131493120 = null;
    view2131493115.setOnClickListener(null);
    view2131493115 = null;
  }
}
