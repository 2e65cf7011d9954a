/*
 * Shows one product's detail page and passes user actions to GoodsDetailPresenter. initView
 * registers this activity as the presenter's view and requests the product details and comments,
 * using the product id from the launching intent's Const.INTENT_PRODUCT extra. The presenter
 * answers through the IGoodsDetailView callbacks: setData stores the details in mode and fills the
 * header, price, master card, image banner and HTML description, and updateReview fills the
 * comment list. Actions that need the loaded details check mode first, so they do nothing until
 * setData has run. The collect icon's listener is swapped between adding and removing by setData
 * and setCollectSuccess.
 */
package com.misaza.yiding.ui.activity.goods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.misaza.yiding.presenter.activity.goods.GoodsDetailPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.order.CommitOrderActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IGoodsDetailView;
import com.misaza.yiding.ui.adapter.RecieveCommentAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.ShareAndCompaintPopuwindow;
import com.misaza.yiding.ui.popu.SpecificationPopuwindow;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.StringTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

@BindPresenter(GoodsDetailPresenter.class)
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements IGoodsDetailView {


    @BindView(R.id.banner)
    ConvenientBanner banner_goods;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.tv_goods)
    TextView tvGoods;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.tv_catogery)
    TextView tvCatogery;
    @BindView(R.id.tv_price)
        TextView tv_price;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.tv_address_pro)
    TextView tv_address_pro;
    @BindView(R.id.tv_views_num)
    TextView tv_views_num;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.wb_des)
    WebView wbDes;
    @BindView(R.id.ll_reviews)
    View ll_reviews;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.iv_more_review)
    View iv_more_review;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_ds_introduction)
    TextView tvDsIntroduction;
    @BindView(R.id.ll_ds)
    View llDs;
    @BindView(R.id.bottom_control)
    LinearLayout bottomControl;

    /**
     * Set on rvComments in initView over the reviews list; updateReview refills that list and then
     * notifies this adapter.
     */
    RecieveCommentAdapter reviewAdapter;
    @BindView(R.id.rl_add_cart)
    RelativeLayout rlAddCart;

    /**
     * Built again from mode each time showPopu opens it, so it always uses the latest loaded
     * details.
     */
    SpecificationPopuwindow popuwindow;
    /**
     * Product details from the last setData call; null until then, which the click handlers test
     * before acting on the product.
     */
    GoodsDetailsMode mode;

    /**
     * Share and complaint menu opened from the title's more button; it is created at the end of
     * initView, and the title listeners read this field only when clicked.
     */
    ShareAndCompaintPopuwindow shareAndCompaintPopuwindow;

    /**
     * Banner pages; setData clears and refills it, so a repeat load replaces the images rather
     * than adding to them.
     */
    ArrayList<GoodsDetailsMode.ImagesBean> imagesList=new ArrayList<>();

    /**
     * Pair of page-indicator drawables filled by initbanner and handed to the banner in setData,
     * so initbanner must run before any details arrive.
     */
    int[] indicators=new int[2];

    /**
     * Comments shown by reviewAdapter.
     */
    ArrayList<CommentMode> reviews=new ArrayList<>();
    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        // Registered before the requests below so the presenter can deliver their results to this
        // view.
        getPresenter().setIView(this);
        // The title starts empty here; setData sets it again with the product name once the
        // details load.
        UiHelper.setTitle(this, "",
                true,
                R.drawable.ic_shoppingcart,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UiHelper.isLogin(ct)) {
                            IntentTool.startActivity(ct, CartActivity.class);
                        }
                    }
                },
                R.mipmap.ic_more_control,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UiHelper.isLogin(ct)) {
                            shareAndCompaintPopuwindow.showPopupWindow(getWindow().getDecorView());
                        }
                    }
                });
        initbanner();
        // Details and comments are requested for the same product id, and their results come back
        // through setData and updateReview.
        getPresenter().getGoodsDetails(getIntent().getStringExtra(Const.INTENT_PRODUCT));
      getPresenter().getGoodsComments(getIntent().getStringExtra(Const.INTENT_PRODUCT),"1","1");
        reviewAdapter = new RecieveCommentAdapter(R.layout.item_recieve_comment, reviews, this);
        rvComments.setAdapter(reviewAdapter);
        // The first listener shares the product with no login check; the second, for logged-in
        // users only, opens ComplaintActivity with complaint type "product" and the same product
        // id.
        shareAndCompaintPopuwindow = new ShareAndCompaintPopuwindow(this,

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareAndCompaintPopuwindow.dismiss();
                        getPresenter().getShare(getIntent().getStringExtra(Const.INTENT_PRODUCT));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UiHelper.isLogin(ct)) {
                            shareAndCompaintPopuwindow.dismiss();
                            Intent it = new Intent(ct, ComplaintActivity.class);
                            it.putExtra(Const.INTENT_COMPLAINT_TYPE, "product");
                            it.putExtra(Const.INTENT_PRODUCT,getIntent().getStringExtra(Const.INTENT_PRODUCT));
                            IntentTool.startActivity(ct, it);
                        }
                    }
                });
    }

    /**
     * Does nothing before details load; otherwise builds a fresh SpecificationPopuwindow from mode
     * and shows it over the whole window.
     */
    private void showPopu() {
        if (mode != null) {
            popuwindow = new SpecificationPopuwindow(this, mode);
            popuwindow.showPopupWindow(getWindow().getDecorView());
        }
    }

    /**
     * iv_collect appears here, but setData sets its own click listener on that view, which
     * replaces this one. After the details load, this case is no longer reached. Taps that need
     * the details are ignored until setData has stored them.
     */
    @OnClick({R.id.iv_collect, R.id.iv_more_review, R.id.rl_comment, R.id.rl_add_cart, R.id.tv_buy, R.id.ll_ds})
    void viewClick(View v) {
        switch (v.getId()){
            case R.id.iv_collect:
                if (mode != null && UiHelper.isLogin(ct)) {
                    getPresenter().collect(mode.getId());
                }
                break;
            // Opens the full comment list for this product with review type "product", without a
            // login check.
            case R.id.iv_more_review:
                Intent it = new Intent(ct, GoodsCommentActivity.class);
                it.putExtra(Const.INTENT_PRODUCT, getIntent().getStringExtra(Const.INTENT_PRODUCT));
                it.putExtra(Const.INTENT_REVIEW_TYPE, "product");
                IntentTool.startActivity(ct, it);
                break;
            case R.id.rl_comment:
                if (mode != null && UiHelper.isLogin(ct)) {
                    // Passes the master's ds_id together with the whole loaded details object to
                    // the presenter.
                    getPresenter().getMasterOnline(mode.getDs_id(),mode);
                }
                break;
            case R.id.rl_add_cart:
                if (UiHelper.isLogin(ct)) {
                    // Sets type 0 on the presenter before the spec popup opens; no mode check is
                    // needed here because showPopu makes it.
                    getPresenter().setType(0);
                    showPopu();
                }
                break;
            case R.id.tv_buy:
                if (UiHelper.isLogin(ct)) {
                    // For logged-in users this only shows a fixed toast, and no order is started.
                    showToast("暂时无法购买此商品");
                }
                break;
            case R.id.ll_ds:
                if (mode == null) break;
                // Opens MasterDetailActivity with the master id under the "MasterId" extra key.
                Intent masterIntent=new Intent(ct, MasterDetailActivity.class);
                masterIntent.putExtra("MasterId",mode.getDs_id());
                IntentTool.startActivity(ct,masterIntent);
                break;
        }
    }


    /**
     * Only fills the indicator pair; the banner pages are set in setData.
     */
    private void initbanner() {
        indicators[0] = R.drawable.icon_point_normal;
        indicators[1] = R.mipmap.ic_red_dot;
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

    @Override
    public void intentToCommitOrder() {
        // No data is put in the intent here; CommitOrderActivity is started bare.
        IntentTool.startActivity(ct, CommitOrderActivity.class);
    }

    @Override
    public void addToShoppingCart() {
        // Only confirms with a toast; nothing in this activity changes.
        showToast("添加购物车成功");
    }

    @Override
    public void setData(GoodsDetailsMode data) {
        // Stored first because every listener set below reads mode when it is clicked.
        this.mode = data;
        // is_wishlist picks the starting collect state: a collected product shows ic_unfocus and a
        // click removes it, otherwise ic_uncollection is shown and a click adds it.
        if (mode.is_wishlist()) {
            ivCollect.setImageResource(R.mipmap.ic_unfocus);
            ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UiHelper.isLogin(ct)) {
                        getPresenter().deleteCollect(mode.getId());
                    }
                }
            });
        } else {
            ivCollect.setImageResource(R.mipmap.ic_uncollection);
            ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UiHelper.isLogin(ct)) {
                        getPresenter().collect(mode.getId());
                    }
                }
            });
        }


        // These title listeners make the same login check as the ones set in initView.
        UiHelper.setTitle(this, mode.getName(),
                true,
                R.drawable.ic_shoppingcart,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UiHelper.isLogin(ct)) {
                            IntentTool.startActivity(ct, CartActivity.class);
                        }
                    }
                },
                R.mipmap.ic_more_control,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UiHelper.isLogin(ct)) {
                            shareAndCompaintPopuwindow.showPopupWindow(getWindow().getDecorView());
                        }
                    }
                });
        /** 商品名*/
        tvGoods.setText(mode.getName());
        /** 地址*/
        tvAddress.setText(mode.getAddress());
        /** 类别*/
        tvCatogery.setText(mode.getDs_category());

        /** 描述*/
        tvDescription.setText(mode.getShort_description());

        // Customised products show a range, e.g. min 10 and max 20 give "￥10～20"; others show the
        // single price, e.g. "￥15".
        if (mode.getIs_customized()==1) {//有规格
            tv_price.setText("￥" + mode.getMin_price() + "～" + mode.getMax_price());
        }else{
            tv_price.setText("￥"+mode.getPrice());
        }
        /** 分类类别*/
        tv_type.setText(mode.getType());
        /**运费*/
        freight.setText("运费"+ StringTool.keepTwoDecimal(mode.getFreight())+"元");

        /** 地址*/
        tv_address_pro.setText(mode.getAddress());
        /** 浏览次数*/
        tv_views_num.setText(mode.getViews_num() + "次浏览");
        /** 大师 头像*/
        GlideUtil.getInstance().loadImage(ct, civHead, mode.getDs_avatar(), false);
        /** 大师名字*/
        tv_name.setText(mode.getDs_name());
        /** 大师标题*/
        tvDes.setText(mode.getDs_title());
        /** 大师简介*/
        tvDsIntroduction.setText(mode.getDs_introduction());

        // The comment list's layout manager is set here on each details load, not in initView.
        UiHelper.setVerticalRecyclerView(rvComments, ct);
        imagesList.clear();
        // Null or empty images leave imagesList empty, so the banner gets no pages.
        if (mode.getImages()!=null&&mode.getImages().size()!=0) {
            imagesList.addAll(mode.getImages());
        }

        // Pages are built by LocalImageHolderView from imagesList, the indicator is aligned to the
        // right, and pages turn every 3000 ms.
        banner_goods.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imagesList)
                .setPageIndicator(indicators)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(3000);
        wbDes.getSettings().setUseWideViewPort(true);
        wbDes.getSettings().setLoadWithOverviewMode(true);
        // TEXT_AUTOSIZING exists only from API 19 (KITKAT), so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wbDes.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);//自适应屏幕
        }else{
            wbDes.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//自适应屏幕
        }
        wbDes.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        wbDes.getSettings().setLoadWithOverviewMode(true);
        // Starts the page at 50 percent scale.
        wbDes.setInitialScale(50);
        // A null or empty description leaves the WebView with no content.
        if (!TextUtils.isEmpty(mode.getDescription())){
            // Loaded with a base URL so that "#" and "%" in the description are taken as text.
            wbDes.loadDataWithBaseURL(null, getHtmlData(mode.getDescription()), "text/html", "UTF-8", null);
        }
    }

    /**
     * Wraps the description in a page whose viewport matches the device width with user zoom off,
     * and whose CSS caps every img at 100% of the page width with auto height, so wide images
     * shrink to fit the screen and keep their shape.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void updateReview(ArrayList<CommentMode> data) {
        // The section is hidden for null or empty data and shown otherwise; the list is still
        // cleared below so old comments do not stay.
        if (data==null||data.size()==0){
            ll_reviews.setVisibility(View.GONE);
        }else{
            ll_reviews.setVisibility(View.VISIBLE);
        }
        reviews.clear();
        if (data != null) {
            reviews.addAll(data);
        }
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCollectSuccess(boolean success) {//false :取消收藏成功
       // true means the product is now collected, so the icon becomes ic_unfocus and a click
       // removes it; false switches to ic_uncollection and a click adds it again. Both listeners
       // read mode.getId() at click time.
       if (success){
           ivCollect.setImageResource(R.mipmap.ic_unfocus);
           ivCollect.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if (UiHelper.isLogin(ct)) {
                       getPresenter().deleteCollect(mode.getId());
                   }
               }
           });
       }
       else{
           ivCollect.setImageResource(R.mipmap.ic_uncollection);
           ivCollect.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if (UiHelper.isLogin(ct)) {
                       getPresenter().collect(mode.getId());
                   }
               }
           });
       }
    }
}
