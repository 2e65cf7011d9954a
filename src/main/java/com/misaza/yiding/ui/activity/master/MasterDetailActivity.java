/*
 * Shows one master's profile page. initView reads the master id from the launching intent and
 * wires the click handlers and list adapters over the fields below. It then asks
 * MasterDetailPresenter for the master's data through four calls. The presenter reports back
 * through the IMasterDetailView methods (updataMasterDescribe, updataMasterModule, updateReviews,
 * setFocusStatus), which fill the shared lists, notify their adapters and restyle the follow
 * button. The header is a two-page ViewPager whose indicator dots track the selected page. Its
 * background is a blur of a default head picture at first and of the master's logo once it loads.
 * Video playback is released on pause and gets first claim on the back key.
 */
package com.misaza.yiding.ui.activity.master;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.MasterDescriptionMode;
import com.misaza.yiding.bean.resp.MasterProfileMode;
import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.presenter.activity.master.MasterDetailPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.FullyLinearLayoutManager;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.ComplaintActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterDetailView;
import com.misaza.yiding.ui.adapter.MasterModuelAdapter;
import com.misaza.yiding.ui.adapter.MasterProductsAdapter;
import com.misaza.yiding.ui.adapter.MasterReviewAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.ShareAndCompaintPopuwindow;
import com.misaza.yiding.ui.popu.SurePopuwindow;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * 大师的个人资料界面
 */
@BindPresenter(value = MasterDetailPresenter.class)
public class MasterDetailActivity extends BaseActivity<MasterDetailPresenter> implements IMasterDetailView, ViewPager.OnPageChangeListener {

    /**
     * Short line on header page two: the category name and the locality joined with " | ", set in
     * updataMasterDescribe.
     */
    TextView tv_des_short;
    /**
     * Backing list shared with dsProductAdapter. updataMasterDescribe appends to it, and the item
     * click handler indexes it by adapter position, so the list and the adapter must stay the same
     * object.
     */
    public ArrayList<ProductMode> products = new ArrayList<ProductMode>();
    MasterProductsAdapter dsProductAdapter;
    SurePopuwindow surePopuwindow;
    private TextView tv_description;
    /**
     * Copy of the intent's MasterId, read by the header listeners that compare it with the
     * signed-in user id.
     */
    private String ds_id;
    @BindView(R.id.iv_bg_photo)
    ImageView ivBgPhoto;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_production)
    LinearLayout llProduction;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.tv_publish_custom)
    TextView tvPublishCustom;
    @BindView(R.id.ll_parent_production)
    LinearLayout llParentProduction;
    @BindView(R.id.ll_parent_comment)
    LinearLayout llParentComment;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    ShareAndCompaintPopuwindow shareAndCompaintPopuwindow;
    @BindView(R.id.rv_master_child)
    RecyclerView rv_master_child;
    @BindView(R.id.rv_ds_product)
    RecyclerView rv_ds_product;
    @BindView(R.id.rv_review)
    RecyclerView rv_review;
    private TextView tv_username;
    private TextView tv_appellation;
    private TextView tv_location;
    private TextView tv_userdes;
    private TextView tv_send_message;
    private TextView tv_focus;
    private ImageView iv_head;
    /**
     * One dot per header page, in page order. onPageSelected indexes it by page position, so its
     * size must equal the pager's page count.
     */
    private List<ImageView> mPointViews = new ArrayList<>();
    /**
     * Backing list for masterModuelAdapter; updataMasterModule appends to it without clearing.
     */
    private List<MasterProfileMode> masterProfileModes = new ArrayList<>();
    MasterModuelAdapter masterModuelAdapter;
    MasterReviewAdapter masterReviewAdapter;
    @BindView(R.id.rl_review)
    View rlReview;
    @BindView(R.id.iv_comment_more)
    View ivCommentMore;
    /**
     * Holds at most one review, the first one from the latest updateReviews result.
     */
    ArrayList<MasterReviewMode.ReviewBean> reviewBeens = new ArrayList<>();
    private String ds_logo;
    private String fl_id;
    private String ds_name;
    private String ds_content;
    private String ds_part;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_master_detail;
    }

    @Override
    protected void initView() {

        // getStringExtra returns null when the extra is absent; the equality checks against
        // YiDingApplication.userId then never match.
        String dsId = getIntent().getStringExtra("MasterId");

        ivCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ct, RecieveCommentActivity.class);
                it.putExtra(Const.INTENT_DS_ID, dsId);
                it.putExtra(Const.INTENT_REVIEW_TYPE, "ds");
                IntentTool.startActivity(ct, it);
            }
        });

        this.ds_id = dsId;

        // The title starts empty; updataMasterDescribe replaces it with the master's name.
        // shareAndCompaintPopuwindow is only assigned further down in this method, which works
        // because clicks arrive only after initView returns.
        UiHelper.setTitle(this, "", true, 0, null, R.mipmap.ic_more_control, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    shareAndCompaintPopuwindow.showPopupWindow(getWindow().getDecorView());
                }
            }
        });
        // Must run before the presenter requests at the end, since updataMasterDescribe writes
        // into the header views this creates.
        initPagerView();

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // Nested scrolling is off so this list moves with the page rather than scrolling on its
        // own.
        rv_master_child.setNestedScrollingEnabled(false);
        rv_master_child.setLayoutManager(linearLayoutManager);
        masterModuelAdapter = new MasterModuelAdapter(R.layout.item_master_detail, masterProfileModes, this);
        rv_master_child.setAdapter(masterModuelAdapter);
        rv_master_child.setNestedScrollingEnabled(false);


        UiHelper.setVerticalRecyclerView(rv_ds_product, ct);
        dsProductAdapter = new MasterProductsAdapter(R.layout.item_home, products);
        dsProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, GoodsDetailActivity.class);
                // position indexes products directly, which is valid because the adapter was built
                // over this same list.
                it.putExtra(Const.INTENT_PRODUCT, products.get(position).id);
                IntentTool.startActivity(ct, it);
            }
        });
        rv_ds_product.setAdapter(dsProductAdapter);
        rv_ds_product.setNestedScrollingEnabled(false);


        // Confirming asks the presenter for the master's online status, the same call the
        // send-message button makes. The popup closes only when the user is logged in.
        surePopuwindow = new SurePopuwindow(this, "个性定制订单需要由大师对您进行发起，在此之前需要您与大师深入沟通作品的详细需求", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    getPresenter().getMasterOnline(dsId);
                    surePopuwindow.dismiss();
                }
            }
        });

        tvPublishCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    // The signed-in user may not order a custom piece from themselves.
                    if (YiDingApplication.userId.equals(dsId)) {
                        showToast("您不能定制自己的作品");
                        return;
                    }
                    surePopuwindow.showPopupWindow(getWindow().getDecorView());
                }
            }
        });

        // Opens ReviewOrderActivity in master-review mode, unless the viewer is this master.
        rlReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    if (YiDingApplication.userId.equals(dsId)) {
                        showToast("您不能评论自己");
                        return;
                    }
                    Intent it = new Intent(ct, ReviewOrderActivity.class);
                    it.putExtra(Const.INTENT_DS_ID, dsId);
                    it.putExtra(Const.INTENT_REVIEW_MASTER, true);
                    IntentTool.startActivity(ct, it);
                }

            }
        });
        //评论适配器
        masterReviewAdapter = new MasterReviewAdapter(R.layout.item_recieve_comment, reviewBeens, MasterDetailActivity.this);
        UiHelper.setVerticalRecyclerView(rv_review, ct);
        rv_review.setAdapter(masterReviewAdapter);


        // The first listener dismisses the popup before starting the presenter's share call. The
        // second files a complaint of type "dashi", with the master id carried in the product
        // extra.
        shareAndCompaintPopuwindow = new ShareAndCompaintPopuwindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAndCompaintPopuwindow.dismiss();
                getPresenter().getShare(dsId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    shareAndCompaintPopuwindow.dismiss();
                    Intent it = new Intent(ct, ComplaintActivity.class);
                    it.putExtra(Const.INTENT_COMPLAINT_TYPE, "dashi");
                    it.putExtra(Const.INTENT_PRODUCT, dsId);
                    IntentTool.startActivity(ct, it);
                }
            }
        });
        // The view must be attached before the four requests, because their results arrive through
        // this activity's IMasterDetailView methods.
        getPresenter().setIView(this);
        getPresenter().getMasterDetail(dsId);
        getPresenter().getMasterHeavyEvent(dsId);
        getPresenter().getMasterCommendsList(dsId, "1", "1");
        getPresenter().getMasterDeatils(dsId);
    }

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

    /**
     * Inflates both header pages and caches their child views into fields for the update methods.
     * It then wires the message and follow buttons, adds one indicator dot per page and attaches
     * the pager adapter. It ends by blurring the default head picture, so the header has a
     * background before the logo loads.
     */
    private void initPagerView() {

        // A null root gives an unattached view, which HeadPagerAdapter can add to the pager
        // itself.
        View viewOne = getLayoutInflater().inflate(R.layout.layout_master_detail_vp_one, null);
        iv_head = ButterKnife.findById(viewOne, R.id.iv_head);
        tv_username = ButterKnife.findById(viewOne, R.id.tv_username);
        tv_appellation = ButterKnife.findById(viewOne, R.id.tv_appellation);
        tv_userdes = ButterKnife.findById(viewOne, R.id.tv_user_des);
        tv_location = ButterKnife.findById(viewOne, R.id.tv_location);

        View viewTwo = getLayoutInflater().inflate(R.layout.layout_master_detail_vp_two, null);
        tv_des_short = ButterKnife.findById(viewTwo, R.id.tv_des_short);
        tv_description = ButterKnife.findById(viewTwo, R.id.tv_description);

        // Both buttons are looked up in page one, not page two.
        tv_send_message = ButterKnife.findById(viewOne, R.id.tv_send_message);
        tv_focus = ButterKnife.findById(viewOne, R.id.tv_addfocus);

        tv_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    if (YiDingApplication.userId.equals(ds_id)) {
                        showToast("您不能给自己发消息");
                        return;
                    }
                    // Reads the id from the intent again; this is the same value as ds_id.
                    getPresenter().getMasterOnline(getIntent().getStringExtra("MasterId"));
                }
            }
        });

        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.isLogin(ct)) {
                    // An own page is detected either by the INTENT_IS_SELF extra or by id
                    // equality. This listener is replaced once updataMasterDescribe or
                    // setFocusStatus runs.
                    if (getIntent().getBooleanExtra(Const.INTENT_IS_SELF, false) || (YiDingApplication.userId.equals(ds_id))) {
                        showToast("您不能关注自己");
                        return;
                    }
                    getPresenter().addDsFocus(getIntent().getStringExtra("MasterId"));
                }
            }
        });

        List<View> list = new ArrayList<View>();
        list.add(viewOne);
        list.add(viewTwo);
        // With two pages this yields dots [red, normal]. Only the first dot added finds
        // mPointViews empty, so page 0 starts marked as selected.
        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(this);
            // Horizontal spacing of 10 pixels on each side of each dot; setPadding takes pixels.
            iv.setPadding(10, 0, 10, 0);
            if (mPointViews.isEmpty()) {//给一个默认的红点
                iv.setImageResource(R.mipmap.ic_dot_red);
            } else {
                iv.setImageResource(R.drawable.icon_point_normal);
            }
            mPointViews.add(iv);
            llPoints.addView(iv);
        }
        vp.addOnPageChangeListener(this);
        vp.setAdapter(new HeadPagerAdapter(list));
        setBulrImage();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot, then marks the selected one. For example, swiping to page 1 gives
        // [normal, red].
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(R.drawable.icon_point_normal);
        }
        mPointViews.get(position).setImageResource(R.mipmap.ic_dot_red);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Replaces the tv_focus listener set in initPagerView. When already followed, a click
     * unfollows; otherwise it follows, unless the page is the user's own. Both branches check
     * login.
     */
    @Override
    public void updataMasterDescribe(MasterDescriptionMode data) {
        // is_wishlist says whether the viewer already follows this master. True gives the grey
        // "followed" style with an unfollow click. False gives the red-outline "+follow" style
        // with a follow click.
        if (data.is_wishlist) {
            tv_focus.setBackgroundResource(R.drawable.btn_grey_radius_solid);
            tv_focus.setTextColor(ContextCompat.getColor(ct, R.color.white));
            tv_focus.setText("已关注");
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isLogin(ct)) {
                        getPresenter().deleDsFocus(getIntent().getStringExtra("MasterId"));
                    }
                }
            });
        } else {
            tv_focus.setBackgroundResource(R.drawable.btn_radius_red_stroke);
            tv_focus.setTextColor(ContextCompat.getColor(ct, R.color.red));
            tv_focus.setText("+关注");
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiHelper.isLogin(ct)) {
                        if (getIntent().getBooleanExtra(Const.INTENT_IS_SELF, false) || YiDingApplication.userId.equals(ds_id)) {
                            showToast("您不能关注自己");
                            return;
                        }
                        getPresenter().addDsFocus(getIntent().getStringExtra("MasterId"));
                    }
                }
            });
        }

        // Fills both header pages; the title becomes the manager name followed by a "home page"
        // suffix.
        tv_username.setText(data.shop_manager);
        tv_description.setText(data.company_description);
        tv_des_short.setText(data.getCategory_name() + " | " + data.company_locality);
        tv_location.setText(data.company_locality);
        tv_userdes.setText(data.shop_title);
        UiHelper.setTitle(this, data.shop_manager + "的主页", true);
        // A null or empty product list hides the whole product section. Otherwise the products are
        // appended to the existing list without clearing it.
        if (data.products == null || data.products.size() == 0) {
            llParentProduction.setVisibility(View.GONE);
        } else {
            llParentProduction.setVisibility(View.VISIBLE);
            products.addAll(data.products);
            dsProductAdapter.notifyDataSetChanged();
        }

        // The logo is loaded twice. One load goes straight into the head image. The other is a
        // 400x400 bitmap that Blurry blurs at radius 50 into ivBgPhoto. Whichever of this load and
        // setBulrImage finishes last decides the background.
        Glide.with(this).load(data.logo_pic).into(iv_head);
        Glide.with(this).asBitmap().load(data.logo_pic).into(new SimpleTarget<Bitmap>(400, 400) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Blurry.with(MasterDetailActivity.this).radius(50)
                        .from(resource)
                        .into(ivBgPhoto);
            }
        });

    }

    @Override
    public void updataMasterModule(ArrayList<MasterProfileMode> datas) {
        // The adapter was built over this list, so notifying it is enough for the appended items
        // to show.
        masterProfileModes.addAll(datas);
        masterModuelAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateReviews(MasterReviewMode data) {
        // A null or empty review list hides the comment section. Otherwise only the first review
        // is shown, next to the total from getNumber; for example, 12 gives "共12条".
        if (data.getReview() == null || data.getReview().size() == 0) {
            llParentComment.setVisibility(View.GONE);
        } else {
            // Clearing first keeps the list at one entry across repeated calls.
            reviewBeens.clear();
            llParentComment.setVisibility(View.VISIBLE);
            reviewBeens.add(data.getReview().get(0));
            tvCommentCount.setText("共" + data.getNumber() + "条");
            masterReviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restyles the follow button after a follow or unfollow result. It swaps the listener so the
     * next click does the opposite: true gives the grey "followed" style with unfollow, false
     * gives the red-outline "+follow" style with follow.
     */
    @Override
    public void setFocusStatus(boolean isFocus) {
        if (isFocus) {
            tv_focus.setBackgroundResource(R.drawable.btn_grey_radius_solid);
            tv_focus.setTextColor(ContextCompat.getColor(ct, R.color.white));
            tv_focus.setText("已关注");
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().deleDsFocus(getIntent().getStringExtra("MasterId"));
                }
            });
        } else {
            tv_focus.setBackgroundResource(R.drawable.btn_radius_red_stroke);
            tv_focus.setTextColor(ContextCompat.getColor(ct, R.color.red));
            tv_focus.setText("+关注");
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().addDsFocus(getIntent().getStringExtra("MasterId"));
                }
            });
        }
    }

    /**
     * Serves a fixed list of prebuilt views; pages are only added to and removed from the
     * container, never rebuilt. isViewFromObject compares identity because instantiateItem returns
     * the page view itself as its key.
     */
    class HeadPagerAdapter extends PagerAdapter {

        private List<View> views;

        public HeadPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view detaches it from the pager, so a later instantiateItem can add it
            // again without it already having a parent.
            container.removeView(views.get(position));
        }
    }

    /**
     * Blurs the bundled default head image into the background at radius 50, the same radius used
     * for the logo in updataMasterDescribe.
     */
    private void setBulrImage() {
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.ic_default_head)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Blurry.with(MasterDetailActivity.this).radius(50)
                                .from(resource)
                                .into(ivBgPhoto);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the key itself; the activity then
        // must not close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video still playing once the page leaves the foreground, after the base class
        // has paused.
        JCVideoPlayer.releaseAllVideos();
    }
}
