/*
 * Fills twenty view fields of a PublishGoodsDetailsActivity from a source view and nulls them
 * again on unbind. No click listeners are set here, so this class keeps no views of its own and
 * unbind only has fields to clear. Each lookup both finds the view by id and checks it against the
 * field's class, and the first failure stops binding with an exception.
 */
package com.misaza.yiding.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.misaza.yiding.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class PublishGoodsDetailsActivity_ViewBinding implements Unbinder {
  private PublishGoodsDetailsActivity target;

  @UiThread
  public PublishGoodsDetailsActivity_ViewBinding(PublishGoodsDetailsActivity target) {
    // The decor view of the activity's window is searched, so its layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGoodsDetailsActivity_ViewBinding(PublishGoodsDetailsActivity target, View source) {
    this.target = target;

    // A missing id or wrong type throws IllegalStateException whose message names the field, such
    // as field 'tglDetails'; fields bound before that point stay set.
    target.tglDetails = Utils.findRequiredViewAsType(source, R.id.tgl_details, "field 'tglDetails'", TagFlowLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAgreeNum = Utils.findRequiredViewAsType(source, R.id.tv_agree_num, "field 'tvAgreeNum'", TextView.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'", RecyclerView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCatogery = Utils.findRequiredViewAsType(source, R.id.tv_catogery, "field 'tvCatogery'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvDsIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_ds_introduction, "field 'tvDsIntroduction'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    // back and rlDs are typed only as View, so any view with those ids passes the type check.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.etReview = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'etReview'", EditText.class);
    target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
    // banner must be a ConvenientBanner and tglDetails a TagFlowLayout in the layout, since those
    // library classes are the types checked.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.rlDs = Utils.findRequiredViewAsType(source, R.id.rl_ds, "field 'rlDs'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishGoodsDetailsActivity target = this.target;
    // target is nulled first, so a repeat unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every one of the twenty fields is null, so anything the activity runs later
    // must not use them.
    target.tglDetails = null;
    target.ivCollect = null;
    target.tvContent = null;
    target.tvAgreeNum = null;
    target.rvReview = null;
    target.civHead = null;
    target.tvName = null;
    target.tvCatogery = null;
    target.tvAddress = null;
    target.tvDes = null;
    target.tvDsIntroduction = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llRight = null;
    target.llAgree = null;
    target.back = null;
    target.etReview = null;
    target.tv_review = null;
    target.banner = null;
    target.rlDs = null;
  }
}
