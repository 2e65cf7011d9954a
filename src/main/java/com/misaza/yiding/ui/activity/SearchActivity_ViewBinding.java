/*
 * Looks up the search screen's views in a root view, stores them in the SearchActivity fields, and
 * routes clicks on four of them to the activity's viewClick method. The constructors must run on
 * the UI thread before the activity uses those fields. unbind then reverses the work: it clears
 * every field and detaches the four click listeners. The four views that carry listeners are kept
 * in their own fields because unbind needs them after the activity's fields are already null. A
 * second unbind call throws, so each instance undoes its bindings once.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this instance fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SearchActivity target;

  /**
   * Back arrow view, kept so unbind can remove its click listener. The three fields below do the
   * same for the clear text, more-master and more-products views.
   */
  private View view2131624308;

  private View view2131624310;

  private View view2131624315;

  private View view2131624318;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, using the quoted description, when the id is absent or the view
    // has another type. A layout change that drops one of these ids therefore breaks the screen at
    // bind time rather than later through a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624308 = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind runs. The debouncing base class collapses rapid repeat taps into one viewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'viewClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131624310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
    target.llBeforeSearch = Utils.findRequiredViewAsType(source, R.id.ll_before_search, "field 'llBeforeSearch'", LinearLayout.class);
    target.tvSearchMaster = Utils.findRequiredViewAsType(source, R.id.tv_search_master, "field 'tvSearchMaster'", TextView.class);
    target.rvSearchMaster = Utils.findRequiredViewAsType(source, R.id.rv_search_master, "field 'rvSearchMaster'", RecyclerView.class);
    target.tvSearchProducts = Utils.findRequiredViewAsType(source, R.id.tv_search_products, "field 'tvSearchProducts'", TextView.class);
    target.rvSearchProducts = Utils.findRequiredViewAsType(source, R.id.rv_search_products, "field 'rvSearchProducts'", RecyclerView.class);
    target.tvSearchGoods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tvSearchGoods'", TextView.class);
    target.rvSearchGoods = Utils.findRequiredViewAsType(source, R.id.rv_search_goods, "field 'rvSearchGoods'", RecyclerView.class);
    target.tvSearchCustom = Utils.findRequiredViewAsType(source, R.id.tv_search_custom, "field 'tvSearchCustom'", TextView.class);
    target.rvSearchCustom = Utils.findRequiredViewAsType(source, R.id.rv_search_custom, "field 'rvSearchCustom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_master, "field 'rlMoreMaster' and method 'viewClick'");
    target.rlMoreMaster = Utils.castView(view, R.id.rl_more_master, "field 'rlMoreMaster'", RelativeLayout.class);
    view2131624315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_products, "field 'rlMoreProducts' and method 'viewClick'");
    target.rlMoreProducts = Utils.castView(view, R.id.rl_more_products, "field 'rlMoreProducts'", RelativeLayout.class);
    view2131624318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The goods and custom rows get no click listener here, unlike the master and products rows,
    // so taps on them never reach viewClick through this binding.
    target.rlMoreGoods = Utils.findRequiredViewAsType(source, R.id.rl_more_goods, "field 'rlMoreGoods'", RelativeLayout.class);
    target.rlMoreCustom = Utils.findRequiredViewAsType(source, R.id.rl_more_custom, "field 'rlMoreCustom'", RelativeLayout.class);
    // Bound as a plain View with no type check, since only its presence is required.
    target.rl_empty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Target is read and cleared first, so a second unbind fails at once instead of nulling fields
    // of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivBack = null;
    target.tvClear = null;
    target.tflSearchHistory = null;
    target.rvSearchHot = null;
    target.llBeforeSearch = null;
    target.tvSearchMaster = null;
    target.rvSearchMaster = null;
    target.tvSearchProducts = null;
    target.rvSearchProducts = null;
    target.tvSearchGoods = null;
    target.rvSearchGoods = null;
    target.tvSearchCustom = null;
    target.rvSearchCustom = null;
    target.rlMoreMaster = null;
    target.rlMoreProducts = null;
    target.rlMoreGoods = null;
    target.rlMoreCustom = null;
    target.rl_empty = null;

    // Detaching each listener drops the view's reference to the anonymous listener, and through it
    // to the activity that listener captured.
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624310.setOnClickListener(null);
    view2131624310 = null;
    view2131624315.setOnClickListener(null);
    view2131624315 = null;
    view2131624318.setOnClickListener(null);
    view2131624318 = null;
  }
}
