/*
 * Shows a paged, pull-to-refresh list of goods, fetched through the presenter's getData(page,
 * size). pageNum records the last page loaded. Refresh resets it to 1, load-more asks for pageNum
 * + 1 through loadData, and setData advances it when a page arrives. setNewData replaces the list
 * contents and setData appends to them; either one disables load-more when fewer than pageSize
 * items come back. goodsModes is the same object held by the adapter and handed to presenter
 * actions, so it is only changed in place.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.presenter.fragment.GoodsSharePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.adapter.GoodsAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IGoodsShareView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(GoodsSharePresenter.class)
public class GoodsShareFragment extends BaseFragment<GoodsSharePresenter> implements IGoodsShareView{
    @BindView(R.id.rlv_goods)
    RecyclerView rv_goods_share;

    @BindView(R.id.srl_goods)
    SwipeRefreshLayout srlGoods;

    GoodsAdapter goodsAdapter;
    /**
     * Shared with the adapter and the presenter calls, so it is cleared and refilled rather than
     * reassigned.
     */
    ArrayList<GoodsMode> goodsModes = new ArrayList<>();
    private int pageNum = 1;
    /**
     * A page shorter than this is treated as the last one.
     */
    private int pageSize = 10;
    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_goods_share;
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);
        // The RecyclerView gets its vertical layout from UiHelper before the adapter is attached.
        UiHelper.setVerticalRecyclerView(rv_goods_share,getActivity());
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsModes, getActivity());
        goodsAdapter.setEmptyView(UiHelper.getEmpty(ct));

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_focus:
                        if (UiHelper.isLogin(ct)) {
                            // The wishlist flag chooses unfollow or follow. Only the TextView,
                            // list and position are passed, not the adapter.
                            if (goodsModes.get(position).is_wishlist()) {
                                getPresenter().cancelFocus(goodsModes.get(position).getHw_user_id(), (TextView) view, goodsModes, position);
                            } else {
                                getPresenter().focusGoodsAuthor(goodsModes.get(position).getHw_user_id(), (TextView) view, goodsModes, position);
                            }
                        }

                        break;
                    case R.id.tv_collection_goods:
                    case R.id.ll_like:
                        // The like state is toggled: liked sends "down" and unliked sends "up".
                        // The adapter is passed so the row can be redrawn.
                        if (UiHelper.isLogin(ct)) {
                            // 点赞收藏
                            getPresenter().like(goodsModes.get(position).is_liked()?"down":"up", goodsModes.get(position).getHw_id(),
                                    goodsModes, position, goodsAdapter);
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
                // The next page is requested; setData advances pageNum once it arrives.
                loadData();
            }
        }, rv_goods_share);
        rv_goods_share.setAdapter(goodsAdapter);



        srlGoods.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next load-more ask for page 2.
                pageNum = 1;
                getPresenter().getData(pageNum,pageSize);
            }
        });
        // The spinner is turned on for the first request, and loadFinish turns it off.
        srlGoods.setRefreshing(true);
        getPresenter().getData(1, pageSize);
    }

    /**
     * Worked example: with pageNum at 3 this asks for page 4. pageNum changes only when setData
     * receives the result.
     */
    private void loadData() {
        getPresenter().getData(pageNum + 1, pageSize);
    }

    /**
     * Does nothing; progress here is shown only by the swipe spinner and the load-more footer.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {
    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    public void setNewData(ArrayList<GoodsMode> data) {
//      数量不足一页 就设置不能加载更多

        if (data.size() < pageSize) {
            goodsAdapter.setEnableLoadMore(false);
        } else {
            goodsAdapter.setEnableLoadMore(true);
        }
        goodsModes.clear();
        goodsModes.addAll(data);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(ArrayList<GoodsMode> data) {
        // Worked example: 10 items with a pageSize of 10 keep load-more on, while 4 items turn it
        // off before they are appended.
        if (data.size() < pageSize) {
            goodsAdapter.setEnableLoadMore(false);
        } else {
            goodsAdapter.setEnableLoadMore(true);
        }
        pageNum++;
        goodsModes.addAll(data);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFinish() {
        // Both indicators are cleared on every call, whichever request just finished.
        srlGoods.setRefreshing(false);
        goodsAdapter.loadMoreComplete();
    }
}
