/*
 * Shows a paged list of goods from followed authors, with pull-to-refresh and load-more. The list
 * goodsModes is shared with GoodsAdapter and with the presenter calls that change single rows.
 * Each load asks the presenter for getData(pageNum, pageSize). Results come back through
 * setNewData, which replaces the list, or setData, which appends to it, and loadFinish then stops
 * the spinners. Page 1 is reloaded on swipe, when the page becomes visible to a logged-in user,
 * and on every resume after the first. The title bar opens the observable screen or a multi-image
 * picker for publishing, and intentToPublishActivity passes a media list to the publish screen.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.event.OnLoginGoodsIntentEvent;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.presenter.fragment.MyFocusPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.ObservableActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.login.LoginActivity;
import com.misaza.yiding.ui.adapter.GoodsAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IFocusView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@BindPresenter(MyFocusPresenter.class)
public class MyFocusFragment extends BaseFragment<MyFocusPresenter> implements IFocusView {
     @BindView(R.id.tv_title)
     TextView tvTitle;
     @BindView(R.id.iv_first)
     ImageView ivFirst;
     @BindView(R.id.iv_second)
     ImageView ivSecond;
     @BindView(R.id.iv_third)
     ImageView ivThird;
     @BindView(R.id.iv_right)
     ImageView ivRight;
     @BindView(R.id.iv_right2)
     ImageView ivRight2;
     @BindView(R.id.rl_idot)
     RelativeLayout rlIdot;
     @BindView(R.id.srl_goods)
     SwipeRefreshLayout srlGoods;
     @BindView(R.id.rlv_goods)
     RecyclerView rlv_goods;
     /**
      * Set by the extra ButterKnife bind in onCreateView and released in onDestroyView.
      */
     Unbinder unbinder;

     /**
      * Page numbers start at 1. Refresh and the visibility or resume reloads reset to 1, and
      * load-more increments.
      */
     private int pageNum = 1;
     private int pageSize = 10;
     GoodsAdapter goodsAdapter;
     PictureSelector pictureSelector;
     /**
      * Skips the reload on the first resume, because initView has already requested page 1.
      */
     private boolean isFirst = true;


     @Override
     public int createView(ViewGroup container, Bundle savedInstanceState) {
          return R.layout.fragment_goods;
     }

     /**
      * The backing list for the adapter. The presenter receives it with a position so it can
      * change a single row in place.
      */
     ArrayList<GoodsMode> goodsModes = new ArrayList<>();

     @Override
     public void initView() {
          getPresenter().setIView(this);
          // Created once per fragment instance and reused if the view is recreated.
          if (pictureSelector == null) {
               pictureSelector = PictureSelector.create(this);
          }
          // Sets up the title bar with two icon and listener pairs: subscribe opens
          // ObservableActivity, and publish opens the image picker.
          UiHelper.setPageTitle(INDEX_SECOND,
                  rootView, "我的关注", R.mipmap.ic_subscribe, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                            if (UiHelper.isLogin(ct)) {
                                 IntentTool.startActivity(ct, ObservableActivity.class);
                            }

                       }
                  }, R.mipmap.ic_pubulish, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                            if (UiHelper.isLogin(ct)) {
                                 // Gallery of images: up to 9 items, 4 per row, compressed,
                                 // selectionMode(2), camera allowed. The result comes back under
                                 // request code 188.
                                 pictureSelector
                                         .openGallery(PictureMimeType.ofImage())
                                         .maxSelectNum(9)
                                         .compress(true)
                                         .imageSpanCount(4)
                                         .selectionMode(PictureConfig.MULTIPLE)
                                         .previewImage(true)
                                         .isCamera(true)
                                         .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                       }
                  });
          ivSecond.setImageResource(R.mipmap.ic_goods_second);
          goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsModes, getActivity(), false);
          // The adapter shows this view whenever goodsModes is empty.
          goodsAdapter.setEmptyView(UiHelper.getEmpty(ct));
          srlGoods.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                    if (UiHelper.isLogin(ct)) {
                         // A swipe reloads from the first page; nothing is requested when logged
                         // out.
                         pageNum = 1;
                         getPresenter().getData(pageNum, pageSize);
                    }
               }
          });

          goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
               @Override
               public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                         case R.id.tv_focus:
                              if (UiHelper.isLogin(ct)) {
                                   // The is_wishlist flag decides between unfollowing and
                                   // following. The presenter receives the adapter or the button,
                                   // plus the list and position, so it can update that row itself.
                                   if (goodsModes.get(position).is_wishlist()) {
                                        getPresenter().cancelFocus(goodsModes.get(position).getHw_user_id(), goodsAdapter, goodsModes, position);
                                   } else {
                                        getPresenter().focusGoodsAuthor(goodsModes.get(position).getHw_user_id(), (TextView) view, goodsModes, position);
                                   }
                              }
                              break;
                         case R.id.ll_like:
                              if (UiHelper.isLogin(ct)) {
                                   // Toggles the like: a liked row sends "down", any other row
                                   // sends "up".
                                   getPresenter().like(goodsModes.get(position).is_liked() ? "down" : "up",
                                           goodsModes.get(position).getHw_id(), goodsModes, position, goodsAdapter);
                              }
                              break;
                         case R.id.tv_collection_goods:
                              if (UiHelper.isLogin(ct)) {
                                   // The collect button sends exactly the same request as the like
                                   // button.
                                   getPresenter().like(goodsModes.get(position).is_liked() ? "down" : "up", goodsModes.get(position).getHw_id(), goodsModes, position, goodsAdapter);
                              }
                              break;

                         case R.id.tv_zixun:
                              if (UiHelper.isLogin(ct)) {
                                   Intent it = new Intent(ct, PublishGoodsDetailsActivity.class);
                                   it.putExtra(Const.INTENT_GOODS_ID, goodsModes.get(position).getHw_id());
                                   IntentTool.startActivity(ct, it);
                              }
                              break;
                    }
               }
          });


          // A row tap opens the detail screen without a login check, unlike the child buttons.
          goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent it = new Intent(ct, PublishGoodsDetailsActivity.class);
                    it.putExtra(Const.INTENT_GOODS_ID, goodsModes.get(position).getHw_id());
                    IntentTool.startActivity(ct, it);
               }
          });

          goodsAdapter.setEnableLoadMore(true);
          goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
               @Override
               public void onLoadMoreRequested() {
                    if (UiHelper.isLogin(ct)) {
                         // Incremented before the request, so after page 1 the next scroll asks
                         // for page 2.
                         pageNum++;
                         getPresenter().getData(pageNum, pageSize);
                    }

               }
          }, rlv_goods);
          LinearLayoutManager manager = new LinearLayoutManager(getActivity());

          rlv_goods.setLayoutManager(manager);
          rlv_goods.setAdapter(goodsAdapter);
          // The first request goes out with the refresh spinner shown; loadFinish hides it.
          getPresenter().getData(pageNum, pageSize);
          srlGoods.setRefreshing(true);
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
     public void intentToPublishActivity(ArrayList<LocalMedia> list) {
          Intent it = new Intent(ct, PublishGoodsActivity.class);
          it.putExtra(Const.INTENT_PUBULISH_PHOTOS, list);
          IntentTool.startActivity(ct, it);
     }

     @Override
     public void setNewData(ArrayList<GoodsMode> data) {
          goodsModes.clear();
          goodsModes.addAll(data);
          // Load-more stays enabled only when a full page arrived. For example, 10 items keep it
          // on, while 7 items turn it off as the last page.
          goodsAdapter.setEnableLoadMore(data.size() >= pageSize);
          goodsAdapter.notifyDataSetChanged();
     }

     @Override
     public void setData(ArrayList<GoodsMode> data) {
          // Appends the next page to the rows already shown.
          goodsModes.addAll(data);
          goodsAdapter.setEnableLoadMore(data.size() >= pageSize);
          goodsAdapter.notifyDataSetChanged();
     }

     @Override
     public void loadFinish() {
          // Ends both the refresh spinner and the load-more footer, so it serves either kind of
          // load.
          if (srlGoods.isRefreshing()) {
               srlGoods.setRefreshing(false);
          }
          goodsAdapter.loadMoreComplete();
     }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View rootView = super.onCreateView(inflater, container, savedInstanceState);
          // Binds again on the root view returned by the base class and keeps the Unbinder for
          // onDestroyView.
          unbinder = ButterKnife.bind(this, rootView);
          return rootView;
     }

     @Override
     public void onDestroyView() {
          super.onDestroyView();
          unbinder.unbind();
     }

     private static final int INDEX_SECOND = 2;

     /**
      * When the page becomes visible and no one is logged in, the login screen opens.
      * OnLoginGoodsIntentEvent is posted 1000 ms later from a Handler. A logged-in user gets page
      * 1 reloaded instead.
      */
     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
          super.setUserVisibleHint(isVisibleToUser);
          if (isVisibleToUser) {
               if (!YiDingApplication.isLogin) {
                    IntentTool.startActivity(ct, LoginActivity.class);
                    new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                              EventBus.getDefault().post(new OnLoginGoodsIntentEvent());
                         }
                    }, 1000);
               } else {
                    pageNum = 1;
                    getPresenter().getData(pageNum, pageSize);
               }
          }
     }

     @Override
     public void onResume() {
          super.onResume();
          // The first resume only clears the flag. Every later resume reloads from page 1.
          if (isFirst) {
               isFirst = false;
          } else {
               pageNum = 1;
               getPresenter().getData(pageNum, pageSize);
          }
     }
}
