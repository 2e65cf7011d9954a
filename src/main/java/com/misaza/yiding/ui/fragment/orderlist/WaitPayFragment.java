/*
 * Shows the payment-pending orders tab as a paged list with pull-to-refresh, asking the bound
 * presenter for pages and taking them back through the view callbacks. initView wires the adapter
 * to orderListModes, sends row taps to order details and row buttons to orderAction, then asks for
 * page 1. Refresh, loadData, onResume and visibility changes ask for page 1, and load-more asks
 * for pageNum + 1. setData appends and moves the page forward, setNewData replaces the list, and
 * loadFinish stops the spinners. The host must be an OrderListActivity, whose isMaster flag is
 * read through a cast.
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
import com.misaza.yiding.presenter.fragment.orderlist.WaitPayPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.adapter.AllOrderListAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IWaitPayView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

/**
 * Paged order list tab for orders waiting for payment.
 */
@BindPresenter(WaitPayPresenter.class)
public class WaitPayFragment extends BaseFragment<WaitPayPresenter> implements IWaitPayView {
    public WaitPayFragment() {
    }

    @BindView(R.id.rv_order_list)
    RecyclerView rv_prder_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Highest page merged so far; it is set back to 1 before every reload.
     */
    private int pageNum = 1;
    /**
     * Page length, and also the test for the last page: fewer rows than this switches load-more
     * off.
     */
    private int pageSize = 20;
    /**
     * The adapter shares this list, so changes made here show after notifyDataSetChanged; click
     * positions index into it.
     */
    ArrayList<OrderListMode> orderListModes = new ArrayList<>();
    AllOrderListAdapter allOrderListAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, since initView has already asked for page 1.
        if (isFirst) {
            isFirst = false;
        } else {
            pageNum = 1;
            loadData();
        }
    }

    /**
     * Consumed by whichever of onResume or setUserVisibleHint runs first; after that, each call of
     * either one reloads.
     */
    private boolean isFirst = true;

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initView() {
        UiHelper.setVerticalRecyclerView(rv_prder_list, ct);

        // Casting the host to OrderListActivity throws if the fragment is placed in any other
        // activity.
        allOrderListAdapter = new AllOrderListAdapter(R.layout.item_order_recycler, orderListModes, ((OrderListActivity) getActivity()).isMaster);
        allOrderListAdapter.setEmptyView(UiHelper.getEmpty(ct));
        allOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_button_first:
                        // The tapped button's tag gives the action name passed to the presenter,
                        // together with that row's order id and model.
                        getPresenter().orderAction(view.getTag().toString(), orderListModes.get(position).getOrder_id(), orderListModes.get(position));
                        break;
                    case R.id.tv_button_second:
                        getPresenter().orderAction(view.getTag().toString(), orderListModes.get(position).getOrder_id(), orderListModes.get(position));
                        break;
                    // Tapping this child view opens the same details screen as tapping the row.
                    case R.id.click:
                        Intent it = new Intent(ct, OrderDetailsActivity.class);
                        it.putExtra(Const.INTENT_ORDER_ID, orderListModes.get(position).getOrder_id());
                        it.putExtra(Const.INTENT_IS_MASTER, ((OrderListActivity) getActivity()).isMaster);
                        IntentTool.startActivity(ct, it);
                        break;
                }
            }
        });
        allOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, OrderDetailsActivity.class);
                it.putExtra(Const.INTENT_ORDER_ID, orderListModes.get(position).getOrder_id());
                it.putExtra(Const.INTENT_IS_MASTER, ((OrderListActivity) getActivity()).isMaster);
                IntentTool.startActivity(ct, it);
            }
        });
        rv_prder_list.setAdapter(allOrderListAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getPresenter().getData(pageNum, pageSize);
            }
        });
        // Shows the pull spinner during the first load until loadFinish hides it.
        swipe_refresh.setRefreshing(true);

        allOrderListAdapter.setEnableLoadMore(true);
        allOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested; setData advances the page number once it arrives.
                getPresenter().getData(pageNum + 1, pageSize);
            }
        }, rv_prder_list);
        // First page request; its result arrives through setData or setNewData, depending on the
        // presenter.
        getPresenter().getData(pageNum, pageSize);
    }

    /**
     * Ends any kind of load at once: pull spinner, load-more footer and overlay animation.
     */
    public void loadFinish() {
        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
        allOrderListAdapter.loadMoreComplete();
        hideLoading();
    }

    /**
     * Shows the blocking loading animation, then reloads from page 1.
     */
    public void loadData() {
        showLoading();
        pageNum = 1;
        getPresenter().getData(pageNum, pageSize);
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

        // Example: 20 rows keep load-more on, while 0 or 12 rows turn it off for good until a full
        // page arrives again.
        if (data.size() < pageSize) {
            allOrderListAdapter.setEnableLoadMore(false);
        } else {
            allOrderListAdapter.setEnableLoadMore(true);
        }
        // Advanced only when a page actually arrives: pageNum 3 asks for page 4, and becomes 4
        // once it is appended.
        pageNum++;
        orderListModes.addAll(data);
        allOrderListAdapter.notifyDataSetChanged();

    }

    public void setNewData(ArrayList<OrderListMode> data) {

        if (data.size() < pageSize) {
            allOrderListAdapter.setEnableLoadMore(false);
        } else {
            allOrderListAdapter.setEnableLoadMore(true);
        }
        // Replaces all rows without touching pageNum, so the load-more counter restarts only when
        // a reload path has set it to 1.
        orderListModes.clear();
        orderListModes.addAll(data);
        allOrderListAdapter.notifyDataSetChanged();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirst) {
            isFirst = false;
        } else {
            pageNum = 1;
            getPresenter().getData(pageNum, pageSize);
        }
    }
}
