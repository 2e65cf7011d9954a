/*
 * Shows one goods post, identified by the INTENT_GOODS_ID extra, and lets the user like it, like
 * reviews, post a review, share it or file a complaint. initView wires the views and popups and
 * asks PublishGoodsDetailsPresenter for the details. setData fills the tag flow, the image banner,
 * the like icon, the text, the review list and the author block. Actions that need a login are
 * gated by UiHelper.isLogin. The presenter receives the goods id and, for likes, the view, or the
 * list and adapter, it works on.
 */
package com.misaza.yiding.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.bean.resp.ReviewMode;
import com.misaza.yiding.presenter.activity.goods.PublishGoodsDetailsPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IPublishGoodsDetatilsView;
import com.misaza.yiding.ui.adapter.GoodsDetailsTagAdapter;
import com.misaza.yiding.ui.adapter.GoodsReviewAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.ShareAndCompaintPopuwindow;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 好物详情页
 */
@BindPresenter(PublishGoodsDetailsPresenter.class)
public class PublishGoodsDetailsActivity extends BaseActivity<PublishGoodsDetailsPresenter> implements IPublishGoodsDetatilsView {


    GoodsDetailsTagAdapter tagAdapter;
    @BindView(R.id.tgl_details)
    TagFlowLayout tglDetails;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_agree_num)
    TextView tvAgreeNum;
    @BindView(R.id.rv_review)
    RecyclerView rvReview;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_catogery)
    TextView tvCatogery;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_ds_introduction)
    TextView tvDsIntroduction;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.back)
    View back;
    GoodsReviewAdapter reviewAdapter;
    ArrayList<ReviewMode> reviewModes = new ArrayList<>();
    @BindView(R.id.et_review)
    EditText etReview;
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * Indicator drawables for the banner: index 0 is the normal dot, index 1 the selected one.
     * initbanner fills them in initView, before setData passes them to setPageIndicator.
     */
    int[] indicators = new int[2];
    @BindView(R.id.rl_ds)
    View rlDs;
    ShareAndCompaintPopuwindow shareAndCompaintPopuwindow;

    @Override
    public void showLoading() {
        showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_goods;
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);

        // The more button opens the share and complaint popup only for a logged-in user. The popup
        // field is assigned later in this method, which finishes before any click can be handled.
        UiHelper.setTitle(this, "好物详情", true, 0, null, R.mipmap.ic_more_control, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct))
                    shareAndCompaintPopuwindow.showPopupWindow(getWindow().getDecorView());
            }
        });


        initbanner();


        UiHelper.setVerticalRecyclerView(rvReview, ct);

        reviewAdapter = new GoodsReviewAdapter(R.layout.item_goods_comment, reviewModes);
        // Only taps on a row's ll_agree child are handled. The presenter gets the review id plus
        // the shared list, the position and the adapter.
        reviewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_agree:
                        getPresenter().agree(reviewModes.get(position).getReview_id(), reviewModes, position, reviewAdapter);
                        break;
                }
            }
        });

        rvReview.setAdapter(reviewAdapter);

        // The same goods id extra is read again by each action below rather than cached.
        getPresenter().getGoodsDetails(getIntent().getStringExtra(Const.INTENT_GOODS_ID));


        tv_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct))
                    getPresenter().review(etReview.getText().toString(), getIntent().getStringExtra(Const.INTENT_GOODS_ID));
            }
        });

        // The first listener requests a share for this goods id. The second, for a logged-in user,
        // closes the popup and opens ComplaintActivity with the id as INTENT_PRODUCT and the type
        // "hw".
        shareAndCompaintPopuwindow = new ShareAndCompaintPopuwindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getShare(getIntent().getStringExtra(Const.INTENT_GOODS_ID));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    shareAndCompaintPopuwindow.dismiss();
                    Intent it = new Intent(ct, ComplaintActivity.class);
                    it.putExtra(Const.INTENT_PRODUCT, getIntent().getStringExtra(Const.INTENT_GOODS_ID));
                    it.putExtra(Const.INTENT_COMPLAINT_TYPE, "hw");
                    IntentTool.startActivity(ct, it);
                }

            }
        });


    }

    @Override
    public void setData(final GoodsMode data) {

        // Clears the review box each time details are applied.
        etReview.setText("");

        // A fresh tag adapter is built on every call instead of updating the old one.
        tagAdapter = new GoodsDetailsTagAdapter(ct, data.getTag());
        tglDetails.setAdapter(tagAdapter);

        //轮播图
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data.getImage())

                //设置指示器的图标
                .setPageIndicator(indicators)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);


        // A liked post shows ic_unfocus; otherwise ic_uncollection is shown.
        if (data.is_liked()) {
            ivCollect.setImageResource(R.mipmap.ic_unfocus);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_uncollection);
        }

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction comes from the data captured by this setData call: "down" when it
                // says liked, "up" otherwise. The presenter also gets ivCollect.
                getPresenter().like(data.is_liked() ? "down" : "up", getIntent().getStringExtra(Const.INTENT_GOODS_ID), ivCollect);

            }
        });

        tvContent.setText("" + data.getContent());

        tvAgreeNum.setText(data.getLiked());

        // The adapter was built over reviewModes, so the list is refilled in place rather than
        // replaced. addAll throws if getReview_content returns null.
        reviewModes.clear();
        reviewModes.addAll(data.getReview_content());
        reviewAdapter.notifyDataSetChanged();

        // The author block shows only when ds exists and has a non-empty id; otherwise it is
        // hidden, so a block from an earlier call does not linger. Tapping it opens
        // MasterDetailActivity with the id under "MasterId".
        if (data.ds != null && !TextUtils.isEmpty(data.ds.getDs_id())) {
            rlDs.setVisibility(View.VISIBLE);
            rlDs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(ct, MasterDetailActivity.class);
                    it.putExtra("MasterId", data.getDs().getDs_id());
                    IntentTool.startActivity(ct, it);
                }
            });
            GlideUtil.getInstance().loadImage(ct, civHead, data.ds.getLogo_pic(), true);
            tvName.setText(data.ds.getName());
            tvCatogery.setText(data.ds.getCategory());
            tvAddress.setText(data.ds.getAddress());
            tvDes.setText(data.ds.getTitle());
            tvDsIntroduction.setText(data.ds.getDs_description());
        } else {
            rlDs.setVisibility(View.GONE);
        }

    }


    /**
     * Must run before setData, which hands indicators to the banner.
     */
    private void initbanner() {
        //banner指示器的普通与选中图标
        indicators[0] = R.drawable.icon_point_normal;
        indicators[1] = R.mipmap.ic_red_dot;
    }

    /**
     * Banner page holder. createView makes one CENTER_CROP ImageView per holder, and UpdateUI
     * loads the page's image string into it, so UpdateUI relies on createView having run first.
     */
    class LocalImageHolderView implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtil.getInstance().loadImage(context, imageView, data, false);
        }
    }
}
