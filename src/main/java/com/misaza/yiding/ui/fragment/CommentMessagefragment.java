/*
 * Screen listing comment-and-like messages with pull-to-refresh and paging. initView registers
 * itself with CommentMessagePresenter, wires the adapter, then requests page 1. The presenter
 * answers through setData and loadFinish. pageNum is shared state: refresh, visibility changes and
 * MessageRefreshEvent reset it to 1, and load-more increments it before requesting. EventBus
 * registration follows the view lifetime.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.MessageRefreshEvent;
import com.misaza.yiding.bean.resp.CommentMessageMode;
import com.misaza.yiding.presenter.fragment.CommentMessagePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.adapter.CommentMessageAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.ICommentMessageView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Name: CommentMessagefragment
 * @Description: 评论消息界面
 */
@BindPresenter(CommentMessagePresenter.class)
public class CommentMessagefragment extends BaseFragment<CommentMessagePresenter> implements ICommentMessageView {
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    CommentMessageAdapter messageAdapter;
    /**
     * The adapter is given this same list, so setData changes it in place and then notifies the
     * adapter.
     */
    ArrayList<CommentMessageMode> commentMessageModes=new ArrayList<>();
    private int pageNum = 1;
    /**
     * Twenty items per page. A reply with fewer items is taken as the last page.
     */
    private int pageSize = 20;
    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);
        // Sets the page title text on the inflated root through UiHelper.
        UiHelper.setPageTitle(3,rootView,"评论与赞");
        messageAdapter = new CommentMessageAdapter(R.layout.item_comment_message, commentMessageModes);
        UiHelper.setVerticalRecyclerView(rv_message,ct);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it=new Intent(ct, PublishGoodsDetailsActivity.class);
                // The clicked row's position indexes commentMessageModes directly. Its hw_id is
                // passed as the goods id to the details screen.
                it.putExtra(Const.INTENT_GOODS_ID,commentMessageModes.get(position).getHw_id());
                IntentTool.startActivity(ct,it);
            }
        });
        messageAdapter.setEmptyView(UiHelper.getEmpty(ct));
        rv_message.setAdapter(messageAdapter);
        getPresenter().getCommentData(pageNum,pageSize);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so setData will clear the list before adding the
                // reply.
                pageNum=1;
                getPresenter().getCommentData(pageNum,pageSize);
            }
        });
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so setData sees the page being
                // loaded.
                pageNum++;
                getPresenter().getCommentData(pageNum,pageSize);
            }
        }, rv_message);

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
    public void loadFinish() {
        // Both indicators are stopped: the swipe spinner and the load-more footer.
        swipe_refresh.setRefreshing(false);
        messageAdapter.loadMoreComplete();
    }

    @Override
    public void setData(ArrayList<CommentMessageMode> data) {
        // With pageSize 20, a reply of 20 items keeps load-more on. A reply of 7 turns it off, so
        // no further pages are requested.
        if(data.size()>=pageSize){
            messageAdapter.setEnableLoadMore(true);
        }else {
            messageAdapter.setEnableLoadMore(false);
        }
        // Only page 1 replaces the list. Later pages are appended after the existing items.
        if(pageNum==1){
            commentMessageModes.clear();
        }
        commentMessageModes.addAll(data);
        messageAdapter.notifyDataSetChanged();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         // Each visibility change, to shown or hidden, reloads page 1. The null check skips this
         // when getPresenter returns null.
         if(getPresenter() !=null){
             pageNum=1;
             getPresenter().getCommentData(pageNum,pageSize);
         }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes to MessageRefreshEvent once the view exists; it is released in onDestroyView.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onrefresh(MessageRefreshEvent event) {
        if(getPresenter() !=null){
             pageNum=1;
             getPresenter().getCommentData(pageNum,pageSize);
         }

    }
}
