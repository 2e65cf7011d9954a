/*
 * Shows a paged list of order messages with pull-to-refresh, load-more paging and an empty view,
 * and opens the order detail screen when an item is tapped. Every load asks the presenter for
 * getOrderMessage(pageNum, pageSize), and the presenter answers through setData and then
 * refreshFinish. pageNum is the shared state that ties these together. Pull-to-refresh, a
 * visibility-hint change and a MessageRefreshEvent all reset it to 1, load-more increments it, and
 * setData reads it to decide whether to replace or append. The EventBus subscription lives from
 * onViewCreated to onDestroyView.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.MessageRefreshEvent;
import com.misaza.yiding.bean.resp.OrderMessageBean;
import com.misaza.yiding.presenter.fragment.OrderMessagePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.adapter.OrderMessageAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IOrderMessageView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(OrderMessagePresenter.class)
public class OrderMessagefragment extends BaseFragment<OrderMessagePresenter> implements IOrderMessageView {

    private final static int INDEX_FITST = 1;
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    OrderMessageAdapter adapter;

    /**
     * The adapter is built on this list, and the click handler indexes into it by position, so the
     * list and the adapter must change together, followed by notifyDataSetChanged.
     */
    ArrayList<OrderMessageBean> orderMessageBeens = new ArrayList<>();
    /**
     * The current page, counting from 1. It must be set before each request, because setData reads
     * it when the reply arrives.
     */
    int pageNum = 1;
    /**
     * A reply of exactly this many items is taken to mean more pages may follow.
     */
    int pageSize = 20;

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

    }

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);
        UiHelper.setPageTitle(INDEX_FITST, rootView, "订单消息");
        UiHelper.setVerticalRecyclerView(rv_message, ct);
        adapter = new OrderMessageAdapter(R.layout.item_order_message, orderMessageBeens);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, OrderDetailsActivity.class);
                // The position is used directly as an index into orderMessageBeens, so it relies
                // on that list matching what the adapter shows.
                it.putExtra(Const.INTENT_ORDER_ID, orderMessageBeens.get(position).getOrder_id());
                IntentTool.startActivity(ct, it);
            }
        });
        adapter.setEmptyView(UiHelper.getEmpty(ct));
        rv_message.setAdapter(adapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setData replace the list instead of appending to it.
                pageNum = 1;
                getPresenter().getOrderMessage(pageNum, pageSize);
            }
        });

        // The spinner is shown by hand for the first load, and refreshFinish turns it off.
        swipe_refresh.setRefreshing(true);
        getPresenter().getOrderMessage(pageNum, pageSize);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so a reply to page 2 arrives with
                // pageNum 2 and is appended.
                pageNum++;
                getPresenter().getOrderMessage(pageNum, pageSize);
            }
        }, rv_message);

    }

    @Override
    public void setData(ArrayList<OrderMessageBean> data) {
        // With pageNum 1 the old items are dropped, so a refresh never shows duplicates. For any
        // later page the items are added after the existing ones.
        if (pageNum == 1) {
            orderMessageBeens.clear();
            orderMessageBeens.addAll(data);
        } else {
            orderMessageBeens.addAll(data);
        }

        // For example, 20 items leave load-more enabled, while 7 items (fewer than pageSize) are
        // treated as the last page and disable it.
        if (data.size() >= pageSize) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFinish() {
        // Both indicators are cleared whichever one started the request.
        swipe_refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the presenter exists, so the null check avoids a crash. Page
        // 1 is reloaded whenever the hint is set, whether the value is true or false.
        if (getPresenter() != null) {
            pageNum = 1;
            getPresenter().getOrderMessage(pageNum, pageSize);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so events are only handled
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so reloading page 1 and touching views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onrefresh(MessageRefreshEvent event) {
        if (getPresenter() != null) {
            pageNum = 1;
            getPresenter().getOrderMessage(pageNum, pageSize);
        }
    }

}
