/*
 * Shows a paged, pull-to-refresh list of orders in a RecyclerView and hands loading and per-order
 * actions to WaitSendPresenter. initView wires the adapter, the listeners and the first page-1
 * request. Results come back through setData (append a page), setNewData (replace the list) and
 * loadFinish (stop the progress indicators). orderListModes is the adapter's backing list, so
 * every change to it is followed by notifyDataSetChanged. pageNum is the only paging state: it is
 * reset to 1 by reloads and advanced by setData.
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
import com.misaza.yiding.presenter.fragment.orderlist.WaitSendPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.adapter.AllOrderListAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IWaitSendView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(WaitSendPresenter.class)
public class WaitSendFragment extends BaseFragment<WaitSendPresenter> implements IWaitSendView {

    @BindView(R.id.rv_order_list) RecyclerView rv_prder_list;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipe_refresh;

    /**
     * Built in initView over orderListModes, so it reads the same list instance this fragment
     * mutates.
     */
    AllOrderListAdapter allOrderListAdapter;

    /**
     * Pages start at 1. Every full reload resets this to 1, and a loaded further page increments
     * it.
     */
    private int pageNum = 1;
    /**
     * Rows per request; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;
    ArrayList<OrderListMode> orderListModes = new ArrayList<>();
    /**
     * Shared by onResume and setUserVisibleHint. Whichever of them runs first only clears the
     * flag, because initView has already requested page 1. Every later call of either one reloads
     * page 1.
     */
    private boolean isFirst = true;

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            isFirst= false;
        }else {
            // A return to this screen goes through loadData, so the loading overlay shows while
            // page 1 is fetched again.
            pageNum =1;
            loadData();
        }
    }

    @Override
    public void initView() {
        // The presenter gets this view first, so its replies have a target before the getData call
        // at the end of this method.
        getPresenter().setIView(this);
        UiHelper.setVerticalRecyclerView(rv_prder_list,ct);
        // The cast requires the host activity to be an OrderListActivity; its isMaster flag is
        // handed to the adapter.
        allOrderListAdapter = new AllOrderListAdapter(R.layout.item_order_recycler,orderListModes,((OrderListActivity)getActivity()).isMaster);
        rv_prder_list.setAdapter(allOrderListAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 without the loading overlay, since the swipe
                // spinner already shows progress.
                pageNum =1;
                getPresenter().getData(pageNum,pageSize);
            }
        });
        // The spinner is switched on by hand so the first load, started below, shows progress;
        // loadFinish switches it off.
        swipe_refresh.setRefreshing(true);
        allOrderListAdapter.setEnableLoadMore(true);
        allOrderListAdapter.setEmptyView(UiHelper.getEmpty(ct));
        allOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_button_first:
                        // Both action buttons carry their action in the view tag, which must be
                        // set. It is sent to the presenter together with the order id and the
                        // whole row model.
                        getPresenter().orderAction(view.getTag().toString(),orderListModes.get(position).getOrder_id(),orderListModes.get(position));
                        break;
                    case R.id.tv_button_second:
                        getPresenter().orderAction(view.getTag().toString(),orderListModes.get(position).getOrder_id(),orderListModes.get(position));
                        break;
                    case R.id.click:
                        // A tap on the view with id click opens the same details screen as a
                        // whole-row tap.
                        Intent it = new Intent(ct, OrderDetailsActivity.class);
                        it.putExtra(Const.INTENT_ORDER_ID,orderListModes.get(position).getOrder_id());
                        it.putExtra(Const.INTENT_IS_MASTER,((OrderListActivity)getActivity()).isMaster);
                        IntentTool.startActivity(ct,it);
                        break;
                }
            }
        });
        allOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, OrderDetailsActivity.class);
                it.putExtra(Const.INTENT_ORDER_ID,orderListModes.get(position).getOrder_id());
                it.putExtra(Const.INTENT_IS_MASTER,((OrderListActivity)getActivity()).isMaster);
                IntentTool.startActivity(ct,it);
            }
        });
        allOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested; setData advances the page number once it arrives.
                getPresenter().getData(pageNum + 1,pageSize);
            }
        },rv_prder_list);
        // Initial page-1 request; because of it, onResume and setUserVisibleHint skip their first
        // call.
        getPresenter().getData(pageNum,pageSize);
    }

    /**
     * Ends every progress state whichever request started it: the swipe spinner, the adapter's
     * load-more footer and the loading overlay.
     */
    public void loadFinish(){
        if (swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
        allOrderListAdapter.loadMoreComplete();
        hideLoading();
    }

    public void loadData(){
        showLoading();
        pageNum = 1;
        getPresenter().getData(pageNum,pageSize);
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
    public void setData(ArrayList<OrderListMode> listModes) {
        // With pageSize 20, a reply of 12 rows turns load more off, while a reply of 20 rows keeps
        // it on for another request.
        if (listModes.size()<pageSize){
            allOrderListAdapter.setEnableLoadMore(false);
        }else {
            allOrderListAdapter.setEnableLoadMore(true);
        }
        // pageNum advances even for an empty page, so it counts the pages received.
        pageNum ++;
        orderListModes.addAll(listModes);
        allOrderListAdapter.notifyDataSetChanged();
    }
    /**
     * Replaces the whole list and leaves pageNum alone. After a page-1 reload, pageNum stays 1, so
     * the next load-more request asks for page 2.
     */
    public void setNewData(ArrayList<OrderListMode> listModes){
        if (listModes.size()<pageSize){
            allOrderListAdapter.setEnableLoadMore(false);
        }else {
            allOrderListAdapter.setEnableLoadMore(true);
        }
        orderListModes.clear();
        orderListModes.addAll(listModes);
        allOrderListAdapter.notifyDataSetChanged();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs for either visibility value. Apart from the very first call of this or
        // onResume, every call re-requests page 1 without the overlay, even when the fragment is
        // being hidden.
        if (isFirst){
            isFirst= false;
        }else {
            pageNum =1;
            getPresenter().getData(pageNum,pageSize);
        }
    }
}
