/*
 * Builds the home screen: a vertical product list whose header holds a horizontal banner strip, a
 * horizontal master strip, three recommendation slots and a row of three icons, with a fixed
 * footer below. initView wires each adapter to a list owned by this fragment, turns the refresh
 * spinner on and calls loadData, which fires five presenter requests. The results come back
 * through the IHomeView setters, each of which refills one list in place and notifies its adapter,
 * or writes straight into the header's views. Pulling to refresh runs loadData again. Taps either
 * open a detail screen directly or go through handleScan, which turns a banner link into a native
 * screen or a web page.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.BannerMode;
import com.misaza.yiding.bean.resp.CMSPageMode;
import com.misaza.yiding.bean.resp.HomeBannerMode;
import com.misaza.yiding.bean.resp.HomeIconMode;
import com.misaza.yiding.bean.resp.HomeMasterListMode;
import com.misaza.yiding.bean.resp.HomeMasterProductListMode;
import com.misaza.yiding.bean.resp.HomeRecommendMode;
import com.misaza.yiding.bean.resp.MasterMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.presenter.fragment.HomePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.activity.ScanActivity;
import com.misaza.yiding.ui.activity.SearchActivity;
import com.misaza.yiding.ui.activity.WebViewActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.master.MasterListActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.adapter.HomeAdapter;
import com.misaza.yiding.ui.adapter.HomeHeaderAdapter;
import com.misaza.yiding.ui.adapter.HomeMasterAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IHomeView;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.ViewTool;

import java.util.ArrayList;

@BindPresenter(HomePresenter.class) public class HomeFragment
    extends BaseFragment<HomePresenter> implements IHomeView, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.sl_search) View sl_search;
  @BindView(R.id.rv_home) RecyclerView rv_home;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipe_refresh;
  /**
   * The fields from here down to ll_icon are not bound by ButterKnife; initHeader looks them up in
   * the inflated header view, so they stay null until initView has run.
   */
  RecyclerView rv_home_header;
  RecyclerView rv_home_master;
  HomeHeaderAdapter headerAdapter;
  HomeMasterAdapter masterAdapter;
  HomeAdapter homeAdapter;
  View headerView;
  View footerView;
  /**
   * Each list is handed to its adapter when the adapter is built. After that it is only cleared
   * and refilled in place, never reassigned, before notifyDataSetChanged is called.
   */
  private ArrayList<BannerMode> headerImgList = new ArrayList<>();
  private ArrayList<MasterMode> masters = new ArrayList<>();
  private ArrayList<ProductMode> products = new ArrayList<>();
  private ImageView iv_photo_one;
  private ImageView iv_photo_two;
  private ImageView iv_photo_three;
  private TextView tv_name_one;
  private TextView tv_name_two;
  private TextView tv_name_three;
  private TextView tv_price_one;
  private TextView tv_price_two;
  private TextView tv_price_three;
  private TextView tv_modual_name;
  private TextView tv_title_product;
  private TextView tvMasterDetails;
  private RelativeLayout rlIcon1;
  private RelativeLayout rlIcon2;
  private RelativeLayout rlIcon3;
  private TextView tvHomeleft;
  private TextView tvHomeMiddle;
  private TextView tvHomeRight;

  private ImageView ivHomeLeft;
  private ImageView ivHomeMiddle;
  private ImageView ivHomeRight;
  private View ll_icon;

  @Override public int createView(ViewGroup container, Bundle savedInstanceState) {
    return R.layout.fragment_home;
  }

  /**
   * One handler serves both top-bar buttons and picks the screen to open from the clicked view's
   * id.
   */
  @OnClick({ R.id.sl_search, R.id.sl_scan }) public void viewClick(View v) {
    switch (v.getId()) {
      case R.id.sl_search:
        IntentTool.startActivity(ct, SearchActivity.class);
        break;
      case R.id.sl_scan:
        IntentTool.startActivity(ct, ScanActivity.class);
        break;
      default:
        break;
    }
  }

  @Override public void initView() {
    // Registers this fragment with the presenter before loadData below sends any request.
    getPresenter().setIView(this);
    //当前精选recyView
    LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    rv_home.setLayoutManager(llm);
    homeAdapter = new HomeAdapter(R.layout.item_home, products);
    // The header has to be built here, before the setters can run, because initHeader also creates
    // headerAdapter and masterAdapter, which those setters notify.
    homeAdapter.addHeaderView(initHeader());
    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_home, null);
    homeAdapter.addFooterView(footerView);
    // Load-more is off because each refresh replaces the whole product list instead of paging it.
    homeAdapter.setEnableLoadMore(false);
    rv_home.setAdapter(homeAdapter);
    homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent it=new Intent(ct,GoodsDetailActivity.class);
        it.putExtra(Const.INTENT_PRODUCT, products.get(position).id);
        IntentTool.startActivity(ct, it);
      }
    });
    swipe_refresh.setOnRefreshListener(this);
    // The spinner is switched on by hand for the first load. setHomeMasterList,
    // setHomeMasterProduct and setHomeBanner each switch it off, so whichever of them runs first
    // ends it.
    swipe_refresh.setRefreshing(true);
    loadData();
  }

  /**
   * Used for the first load and for every pull-to-refresh; each request's result is delivered to
   * its own IHomeView setter.
   */
  private void loadData() {
    getPresenter().getHomeIcon();
    getPresenter().getHomeBanner();
    getPresenter().getCurrentSelection();
    getPresenter().getHomeRecommend();
    getPresenter().getMasterSelection();
  }

  private View initHeader() {
    // Inflated with a null parent, so the root's layout attributes are not resolved against a
    // container; the adapter then hosts this view as its header row.
    headerView =
        LayoutInflater.from(getActivity()).inflate(R.layout.header_home, null);

    //三个recommend块
    rv_home_header = (RecyclerView) headerView.findViewById(R.id.rv_home_header);
    rv_home_master = (RecyclerView) headerView.findViewById(R.id.rv_master);
    tv_name_one = (TextView) headerView.findViewById(R.id.tv_name_one);
    tv_name_two = (TextView) headerView.findViewById(R.id.tv_name_two);
    tv_name_three = (TextView) headerView.findViewById(R.id.tv_name_three);
    tvHomeleft = (TextView) headerView.findViewById(R.id.tv_home_left);
    tvHomeMiddle = (TextView) headerView.findViewById(R.id.tv_home_middle);
    tvHomeRight = (TextView) headerView.findViewById(R.id.tv_home_right);
    ivHomeLeft = (ImageView) headerView.findViewById(R.id.iv_home_left);
    ivHomeMiddle = (ImageView) headerView.findViewById(R.id.iv_home_middle);
    ivHomeRight = (ImageView) headerView.findViewById(R.id.iv_home_right);
    tvMasterDetails = (TextView) headerView.findViewById(R.id.tv_master_content);
    iv_photo_one = (ImageView) headerView.findViewById(R.id.iv_photo_one);
    iv_photo_two = (ImageView) headerView.findViewById(R.id.iv_photo_two);
    iv_photo_three = (ImageView) headerView.findViewById(R.id.iv_photo_three);
    tv_price_one = (TextView) headerView.findViewById(R.id.tv_price_one);
    tv_price_two = (TextView) headerView.findViewById(R.id.tv_price_two);
    tv_price_three = (TextView) headerView.findViewById(R.id.tv_price_three);
    tv_modual_name = (TextView) headerView.findViewById(R.id.tv_modual_name);
    tv_title_product = (TextView) headerView.findViewById(R.id.tv_title_product);

    // Each horizontal strip gets its own manager, because a single LayoutManager cannot be
    // attached to two RecyclerViews.
    LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    LinearLayoutManager llm1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    rv_home_header.setLayoutManager(llm);
    rv_home_master.setLayoutManager(llm1);
    headerAdapter = new HomeHeaderAdapter(R.layout.item_home_header_banner, headerImgList);
    headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A banner with an empty or null click_url does nothing when tapped. Any other link goes
        // to handleScan, which chooses between a native screen and a web page.
        if (!TextUtils.isEmpty(headerImgList.get(position).click_url)) {
          handleScan(headerImgList.get(position).click_url);
        }
      }
    });
    rv_home_header.setAdapter(headerAdapter);
    masterAdapter = new HomeMasterAdapter(R.layout.item_home_master, masters);
    masterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The action depends on which child view was tapped: the photo opens that master's detail
        // page by ds_id, and tv_more opens the full master list.
        switch (view.getId()) {
          case R.id.iv_photo:
            Intent it=new Intent(getContext(), MasterDetailActivity.class);
            // The recommendation slots and handleScan use the same "MasterId" extra key when they
            // open MasterDetailActivity.
            it.putExtra("MasterId",masters.get(position).ds_id);
            IntentTool.startActivity(ct,it);
            break;

          case R.id.tv_more:
            Intent masterListIntent=new Intent(getContext(), MasterListActivity.class);
            IntentTool.startActivity(ct,masterListIntent);
            break;

          default:
            break;
        }
      }
    });
    rv_home_master.setAdapter(masterAdapter);

    rlIcon1 = (RelativeLayout) headerView.findViewById(R.id.rl_photo1);
    rlIcon2 = (RelativeLayout) headerView.findViewById(R.id.rl_photo2);
    rlIcon3 = (RelativeLayout) headerView.findViewById(R.id.rl_photo3);
    ll_icon = headerView.findViewById(R.id.ll_icon);
    // Must run after ll_icon is looked up just above, because it resizes that view.
    setHomeIconRegionSize();
    return headerView;
  }

  /**
   * Sets the icon row to the full screen width and to a height of 0.6/2.25 of that width. For
   * example, a 1080 px wide screen gives 1080 * 0.6 / 2.25 = 288 px, truncated by the int cast.
   */
  private void setHomeIconRegionSize() {
    int screenWid = ViewTool.getWidth(getActivity());
    ViewTool.getHeight(getActivity());

    // The cast works only while ll_icon sits directly inside a LinearLayout in header_home; under
    // any other parent it throws ClassCastException.
    LinearLayout.LayoutParams rlp1 = (LinearLayout.LayoutParams) ll_icon.getLayoutParams();
    rlp1.width = screenWid;
    rlp1.height = (int) (screenWid * 0.6 / 2.25);
    ll_icon.setLayoutParams(rlp1);
  }

  @Override public void showLoading() {
    showLoadingAnim();
  }

  @Override public void hideLoading() {
    dissmissLoading();
  }

  @Override public void showFailedError(String error) {
  }

  @Override public void showMessageToast(String msg) {
  }

  @Override public void setHomeIcon(ArrayList<HomeIconMode> icons) {
  }

  @Override public void setHomeRecommend(ArrayList<HomeRecommendMode> datas) {
    // A null or empty list leaves all three slots as they were. Each item fills the slot named by
    // its sort value "1", "2" or "3", and any other value is skipped. A later item with the same
    // sort overwrites the earlier one.
    if (datas == null || datas.size() == 0) return;
    for (HomeRecommendMode homeRecommendMode : datas) {
      if (homeRecommendMode == null) homeRecommendMode = new HomeRecommendMode();
      switch (homeRecommendMode.sort) {
        case "1":
          tv_name_one.setText(homeRecommendMode.product_name);
          tv_price_one.setText(homeRecommendMode.product_price);
          GlideUtil.getInstance().loadImage(ct, iv_photo_one, homeRecommendMode.image, true);
          setonclic(iv_photo_one,homeRecommendMode);

          break;
        case "2":
          tv_name_two.setText(homeRecommendMode.product_name);
          tv_price_two.setText(homeRecommendMode.product_price);
          GlideUtil.getInstance().loadImage(ct, iv_photo_two, homeRecommendMode.image, true);
          setonclic(iv_photo_two,homeRecommendMode);
          break;
        case "3":
          tv_name_three.setText(homeRecommendMode.product_name);
          tv_price_three.setText(homeRecommendMode.product_price);
          GlideUtil.getInstance().loadImage(ct, iv_photo_three, homeRecommendMode.image, true);
          setonclic(iv_photo_three,homeRecommendMode);
          break;
      }
    }
  }

  /**
   * Picks the tap action for a recommendation slot from mode.type and passes mode.param along:
   * "url_key" asks the presenter for a CMS page, "ds_id" opens a master and "product_id" opens a
   * product. Any other type sets no listener, so the view keeps whatever listener an earlier
   * refresh gave it.
   */
  private void setonclic(View v,final  HomeRecommendMode mode) {
     switch (mode.type){
       case "url_key":
          v.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              getPresenter().getCmsPageDeatais(mode.param);
            }
          });
         break;
       case "ds_id":
         v.setOnClickListener(new View.OnClickListener() {
           @Override public void onClick(View view) {
             Intent it=new Intent(getActivity(),MasterDetailActivity.class);
             it.putExtra("MasterId",mode.param);
             IntentTool.startActivity(ct,it);
           }
         });
         break;

       case "product_id":
         v.setOnClickListener(new View.OnClickListener() {
           @Override public void onClick(View view) {
             Intent it=new Intent(getActivity(),GoodsDetailActivity.class);
             it.putExtra(Const.INTENT_PRODUCT,mode.param);
             IntentTool.startActivity(ct,it);
           }
         });
         break;
       default:
         break;
     }

  }

  @Override public void setHomeMasterList(HomeMasterListMode datas) {
    //大师推荐
    if (swipe_refresh.isRefreshing()) {
      swipe_refresh.setRefreshing(false);
    }
    tv_modual_name.setText(datas.module_name+"");
    tvMasterDetails.setText(datas.topic_name);
    tvMasterDetails.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getPresenter().getCmsPageDeatais(datas.cms_page_id);
      }
    });
    masters.clear();
    masters.addAll(datas.dashi);
    // One blank MasterMode is added after the real masters, so the strip always has one more row
    // than datas.dashi; for example, 4 masters give 5 rows. Any code that reads masters by
    // position has to allow for this extra entry.
    masters.add(new MasterMode());
    masterAdapter.notifyDataSetChanged();
  }

  @Override public void setHomeMasterProduct(HomeMasterProductListMode datas) {
    if (swipe_refresh.isRefreshing()) {
      swipe_refresh.setRefreshing(false);
    }
    tv_title_product.setText(datas.title);
    products.clear();
    products.addAll(datas.product);
    // With this flag BaseQuickAdapter keeps the header showing even when the list is empty, so the
    // header sections stay visible if the product list comes back empty.
    homeAdapter.setHeaderAndEmpty(true);
    homeAdapter.notifyDataSetChanged();
  }

  @Override public void setHomeBanner(HomeBannerMode datas) {
    if (swipe_refresh.isRefreshing()) {
      swipe_refresh.setRefreshing(false);
    }
    headerImgList.clear();
    headerImgList.addAll(datas.banners);
    headerAdapter.notifyDataSetChanged();
  }

  /**
   * Fills the left, middle and right icons from indices 0, 1 and 2, checking each slot on its own.
   * A list of two fills left and middle and leaves right unchanged, a null entry skips only its
   * own slot, and items after index 2 are ignored.
   */
  @Override public void updateHomeIcon(final ArrayList<HomeIconMode> iconModes) {

    if (iconModes != null && iconModes.size() > 0 && iconModes.get(0) != null) {
      tvHomeleft.setText(iconModes.get(0).title);
      GlideUtil.getInstance().loadImage(ct, ivHomeLeft, iconModes.get(0).icon, true);
    }
    if (iconModes != null && iconModes.size() > 1 && iconModes.get(1) != null) {
      tvHomeMiddle.setText(iconModes.get(1).title);
      GlideUtil.getInstance().loadImage(ct, ivHomeMiddle, iconModes.get(1).icon, true);
    }
    if (iconModes != null && iconModes.size() > 2 && iconModes.get(2) != null) {
      tvHomeRight.setText(iconModes.get(2).title);
      GlideUtil.getInstance().loadImage(ct, ivHomeRight, iconModes.get(2).icon, true);
    }
  }

  @Override public void onRefresh() {
    loadData();
  }

  /**
   * Opens the web screen with a CMS page's title and content as extras, unlike handleScan, which
   * passes a "url".
   */
  public void intentToWeb(CMSPageMode cmsPageMode) {
    Intent it = new Intent(ct, WebViewActivity.class);
    it.putExtra("title", cmsPageMode.getTitle());
    it.putExtra("content", cmsPageMode.getContent());
    IntentTool.startActivity(ct, it);
  }

  /**
   * content must not be null; the banner listener only calls this with a non-empty click_url.
   * Links that contain "app=yiding&inapp=true" are routed by the first marker found, checked in
   * the order master, hw, goods, order-list. A link with none of these markers, or without the app
   * flag, opens in the web screen.
   */
  public void handleScan(String content) {
    if (content.contains("app=yiding&inapp=true")) {
      //  打开app
      if (content.contains("&master=")) {
        // parts[1] is everything after the first marker up to any repeat of it, including any later
        // parameters. For example, "...inapp=true&master=7" gives "7".
        String[] parts = content.split("&master=");
        Intent it=new Intent(ct, MasterDetailActivity.class);
        it.putExtra("MasterId",parts[1]);
        IntentTool.startActivity(ct,it);
      } else if (content.contains("&hw=")) {
        // The hw value is split out the same way as for master and is passed to the publish-goods
        // screen under Const.INTENT_GOODS_ID.
        String[]parts=content.split("&hw=");
        Intent it=new Intent(ct, PublishGoodsDetailsActivity.class);
        it.putExtra(Const.INTENT_GOODS_ID,parts[1]);
        IntentTool.startActivity(ct,it);
      } else if (content.contains("&goods=")) {
        String[] parts = content.split("&goods=");
        Intent it=new Intent(ct,GoodsDetailActivity.class);
        it.putExtra(Const.INTENT_PRODUCT,parts[1]);
        IntentTool.startActivity(ct,it);
      } else if (content.contains("&order-list=")) {
        // The order-list marker only has to be present; its value is never read.
        Intent it = new Intent(ct, OrderListActivity.class);
        IntentTool.startActivity(ct, it);
      }else {
        Intent it = new Intent(getActivity(), WebViewActivity.class);
        it.putExtra("url", content);
        IntentTool.startActivity(ct, it);
      }
    } else {
      Intent it = new Intent(getActivity(), WebViewActivity.class);
      it.putExtra("url", content);
      IntentTool.startActivity(ct, it);
    }
  }
}
