/*
 * Shows a paged list of orders in a RecyclerView with pull-to-refresh and load-more, while
 * AllOrderPresenter does all fetching and order actions and reports back through the IAllOrderView
 * callbacks. Page requests go out from initView, the refresh listener, the load-more listener,
 * loadData, onResume and setUserVisibleHint. setData appends a page and advances pageNum, while
 * setNewData replaces the whole list. orderListModes is the adapter's backing list, so it is
 * changed in place and then followed by notifyDataSetChanged. Item taps and both action buttons
 * read the order at the tapped position from that same list.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.presenter.fragment.orderlist.AllOrderPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.adapter.AllOrderListAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IAllOrderView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(AllOrderPresenter.class)
public class AllOrderFragment extends BaseFragment<AllOrderPresenter> implements IAllOrderView {
    @BindView(R.id.rv_order_list)
    RecyclerView rv_prder_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Page index sent with each request; every full reload sets it back to 1 before asking.
     */
    private int pageNum = 1;
    /**
     * Requested page size; a returned page shorter than this turns load-more off in both setData
     * and setNewData.
     */
    private int pageSize = 20;

    AllOrderListAdapter allOrderListAdapter;
    /**
     * Shared by onResume and setUserVisibleHint: only the first call of either one is skipped,
     * because initView already fetches page 1. Every later call of either one reloads page 1.
     */
    private boolean isFirst = true;
    ArrayList<OrderListMode> orderListModes = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            pageNum = 1;
            loadData();
        }

    }
    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);
        UiHelper.setVerticalRecyclerView(rv_prder_list, ct);
        // The adapter holds orderListModes itself, which is why the list is never replaced. The
        // cast requires the hosting activity to be an OrderListActivity, or it throws
        // ClassCastException.
        allOrderListAdapter = new AllOrderListAdapter(R.layout.item_order_recycler, orderListModes, ((OrderListActivity) getActivity()).isMaster);
        rv_prder_list.setAdapter(allOrderListAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getPresenter().getAllOrderList(pageNum, pageSize);
            }
        });
        // The spinner starts here because initView ends by fetching page 1; loadFinish stops it.
        swipe_refresh.setRefreshing(true);
        allOrderListAdapter.setEnableLoadMore(true);
        allOrderListAdapter.setEmptyView(UiHelper.getEmpty(ct));
        allOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's click area opens the order details. Each action button carries its
                // action string in its view tag, and that string goes to the presenter together
                // with the order id and the whole order.
                switch (view.getId()) {
                    case R.id.click:
                        Intent it = new Intent(ct, OrderDetailsActivity.class);
                        it.putExtra(Const.INTENT_ORDER_ID, orderListModes.get(position).getOrder_id());
                        it.putExtra(Const.INTENT_IS_MASTER, ((OrderListActivity) getActivity()).isMaster);
                        IntentTool.startActivity(ct, it);
                        break;
                    case R.id.tv_button_first:
                        getPresenter().orderAction(view.getTag().toString(), orderListModes.get(position).getOrder_id(), orderListModes.get(position));
                        break;
                    case R.id.tv_button_second:
                        getPresenter().orderAction(view.getTag().toString(), orderListModes.get(position).getOrder_id(), orderListModes.get(position));
                        break;
                }
            }
        });
        allOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested; setData advances the page number once it arrives.
                getPresenter().getAllOrderList(pageNum + 1, pageSize);
            }
        }, rv_prder_list);

        allOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, OrderDetailsActivity.class);
                it.putExtra(Const.INTENT_ORDER_ID, orderListModes.get(position).getOrder_id());
                it.putExtra(Const.INTENT_IS_MASTER, ((OrderListActivity) getActivity()).isMaster);
                IntentTool.startActivity(ct, it);

            }
        });
        // First load of page 1.
        getPresenter().getAllOrderList(pageNum, pageSize);
    }

    /**
     * Shows the loading animation and then reloads from page 1; onResume calls this on every
     * resume after the first.
     */
    public void loadData() {
        showLoading();
        pageNum = 1;
        getPresenter().getAllOrderList(pageNum, pageSize);

    }

    /**
     * Ends whichever loading indicator is active: the pull-to-refresh spinner, the adapter's
     * load-more footer, and the loading animation.
     */
    public void loadFinish() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
        allOrderListAdapter.loadMoreComplete();
        hideLoading();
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
    public void setData(ArrayList<OrderListMode> data) {
        // With pageSize 20, a 12-item page disables load-more and a 20-item page keeps it on. If
        // the last page holds exactly 20 items, one more request is needed before a shorter page
        // turns load-more off.
        if (data.size() < pageSize) {
            allOrderListAdapter.setEnableLoadMore(false);
        } else {
            allOrderListAdapter.setEnableLoadMore(true);
        }
        pageNum++;
        orderListModes.addAll(data);
        allOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list's contents in place and leaves pageNum unchanged.
     */
    public void setNewData(ArrayList<OrderListMode> data) {
        if (data.size() < pageSize) {
            allOrderListAdapter.setEnableLoadMore(false);
        } else {
            allOrderListAdapter.setEnableLoadMore(true);
        }
        orderListModes.clear();
        orderListModes.addAll(data);
        allOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores isVisibleToUser: after the first call, becoming hidden triggers a reload of page 1
     * just as becoming visible does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirst) {
            isFirst = false;
        } else {
            pageNum = 1;
            getPresenter().getAllOrderList(pageNum, pageSize);
        }
    }

}
