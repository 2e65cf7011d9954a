/*
 * Lists reviews for one id taken from the intent, with a tag cloud header above them, and pages
 * through results with pull-to-refresh and load-more. loadData picks the requests by the intent's
 * review type: "product" fetches goods reviews and product tags, and any other value or none
 * fetches master reviews and tags. The presenter answers through the IRecieveCommentView
 * callbacks, where updateReviews fills the shared list, updateTags sets the header adapter and
 * loadMoreFinish stops both spinners. pageNum is the only paging state and is shared by refresh,
 * load-more and those callbacks.
 */
package com.misaza.yiding.ui.activity.master;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.bean.resp.TagMode;
import com.misaza.yiding.presenter.activity.master.RecieveCommentPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IRecieveCommentView;
import com.misaza.yiding.ui.adapter.MasterReviewAdapter;
import com.misaza.yiding.ui.adapter.ReviewTagAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

@BindPresenter(RecieveCommentPresenter.class)
public class RecieveCommentActivity extends BaseActivity<RecieveCommentPresenter> implements IRecieveCommentView {
    @BindView(R.id.rv_recieve_comment)
    RecyclerView rv_recieve_comment;
    @BindView(R.id.swip_master_review)
    SwipeRefreshLayout swip_master_review;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_recieve_comment;
    }

    ArrayList<MasterReviewMode.ReviewBean> arrayList = new ArrayList<>();
    MasterReviewAdapter recieveCommentAdapter;
    private View headerView;

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_review_tag, null);
        tflReview = headerView.findViewById(R.id.tfl_review);
    }

    private TagFlowLayout tflReview;
    ReviewTagAdapter tagAdapter;

    @Override
    protected void initView() {
        // initHeader must run before addHeaderView below and before any updateTags call, because
        // both use the views it creates.
        initHeader();
        UiHelper.setTitle(this, "所有评论", true);
        // Hands this activity to the presenter as its view so the callbacks below receive results.
        getPresenter().setIView(this);
        UiHelper.setVerticalRecyclerView(rv_recieve_comment, ct);
        recieveCommentAdapter = new MasterReviewAdapter(R.layout.item_recieve_comment, arrayList, this);
        rv_recieve_comment.setAdapter(recieveCommentAdapter);
        loadData();
        swip_master_review.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so updateReviews clears the list before adding.
                pageNum = 1;
                loadData();
            }
        });
        recieveCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more advances the page first, so updateReviews then appends because pageNum
                // is above 1.
                pageNum++;
                loadData();
            }
        }, rv_recieve_comment);
        recieveCommentAdapter.addHeaderView(headerView);
    }

    private int pageSize = 20;
    private int pageNum = 1;

    public void loadData() {
        // Each call sends both a reviews page and the full tag request, so tags are fetched again
        // on every refresh and load-more.
        if (TextUtils.isEmpty(getIntent().getStringExtra(Const.INTENT_REVIEW_TYPE))) {
            getPresenter().getMasterCommendsList(getIntent().getStringExtra(Const.INTENT_DS_ID), pageNum, pageSize);
            getPresenter().getTagList(getIntent().getStringExtra(Const.INTENT_DS_ID));
        } else {
            if (getIntent().getStringExtra(Const.INTENT_REVIEW_TYPE).equals("product")) {
                getPresenter().getGoodsReviewList(getIntent().getStringExtra(Const.INTENT_DS_ID), pageNum, pageSize);
                getPresenter().getProductTagList(getIntent().getStringExtra(Const.INTENT_DS_ID));
            } else {
                getPresenter().getMasterCommendsList(getIntent().getStringExtra(Const.INTENT_DS_ID), pageNum, pageSize);
                getPresenter().getTagList(getIntent().getStringExtra(Const.INTENT_DS_ID));
            }

        }
    }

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
    public void updateReviews(MasterReviewMode data) {
        // A full page of 20 or more reviews keeps load-more enabled, while a shorter page, such as
        // 7 reviews, means no further page and turns it off.
        if (data.getReview().size() >= pageSize) {
            recieveCommentAdapter.setEnableLoadMore(true);
        } else {
            recieveCommentAdapter.setEnableLoadMore(false);
        }
        // Page 1 replaces the rows and later pages append, so with pageSize 20 the third page
        // leaves 60 rows if every page was full.
        if (pageNum == 1) {
            arrayList.clear();
        }
        arrayList.addAll(data.getReview());
        recieveCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateReviews(ArrayList<MasterReviewMode.ReviewBean> data) {
        if (data.size() >= pageSize) {
            recieveCommentAdapter.setEnableLoadMore(true);
        } else {
            recieveCommentAdapter.setEnableLoadMore(false);
        }
        if (pageNum == 1) {
            arrayList.clear();
        }
        arrayList.addAll(data);
        recieveCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreFinish() {
        // Ends both the swipe spinner and the adapter's load-more state, whichever one started the
        // request.
        swip_master_review.setRefreshing(false);
        recieveCommentAdapter.loadMoreComplete();
    }

    @Override
    public void updateTags(ArrayList<TagMode> data) {
        // A new adapter is built for each response, replacing all tags shown before.
        tagAdapter = new ReviewTagAdapter(this, data);
        tflReview.setAdapter(tagAdapter);
    }
}
