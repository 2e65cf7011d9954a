/*
 * Paged list of a product's reviews under a header of review tags, with pull-to-refresh and
 * load-more. loadData asks the presenter for one page of reviews at pageNum and for the product's
 * tag list, both keyed by the product id in the intent. Results return through updateReviews and
 * updateTags, and loadMoreFinish stops both the refresh spinner and the load-more footer. pageNum
 * is the shared state: refresh resets it to 1, load-more increments it, and updateReviews clears
 * the list only when it is 1.
 */
package com.misaza.yiding.ui.activity.goods;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.bean.resp.TagMode;
import com.misaza.yiding.presenter.activity.goods.GoodsCommentPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IGoodsCommentView;
import com.misaza.yiding.ui.adapter.RecieveCommentAdapter;
import com.misaza.yiding.ui.adapter.ReviewTagAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

@BindPresenter(GoodsCommentPresenter.class)
public class GoodsCommentActivity extends BaseActivity<GoodsCommentPresenter> implements IGoodsCommentView {

    @BindView(R.id.swip_master_review)
    SwipeRefreshLayout swip_master_review;
    @BindView(R.id.rv_recieve_comment)
    RecyclerView rv_recieve_comment;
    RecieveCommentAdapter recieveCommentAdapter;

    ReviewTagAdapter tagAdapter;

    ArrayList<CommentMode> arrayList = new ArrayList<>();

    /**
     * Also serves as the end-of-data test: a page shorter than this turns load-more off.
     */
    private int pageSize = 20;
    private int pageNum = 1;

    private View headerView;

    private TagFlowLayout tflReview;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_recieve_comment;
    }

    private void initHeader() {
        // Inflated with no parent because it is handed to the adapter as a header, not placed in
        // the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_review_tag, null);
        tflReview = (TagFlowLayout) headerView.findViewById(R.id.tfl_review);
    }

    @Override
    protected void initView() {
        // Must run before addHeaderView at the end of initView, which needs headerView set.
        initHeader();
        UiHelper.setTitle(this, "所有评论", true);
        getPresenter().setIView(this);
        UiHelper.setVerticalRecyclerView(rv_recieve_comment, ct);
        recieveCommentAdapter = new RecieveCommentAdapter(R.layout.item_recieve_comment, arrayList, this);
        rv_recieve_comment.setAdapter(recieveCommentAdapter);
        loadData();
        swip_master_review.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });
        recieveCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before loading so the request asks for the next page; updateReviews
                // then appends because pageNum is no longer 1.
                pageNum++;
                loadData();
            }
        }, rv_recieve_comment);
        recieveCommentAdapter.addHeaderView(headerView);
    }

    public void loadData() {
        getPresenter().getGoodsReviewList(getIntent().getStringExtra(Const.INTENT_PRODUCT), pageNum, pageSize);
        // Tags are requested again on every page load, and each reply rebuilds the tag adapter.
        getPresenter().getProductTagList(getIntent().getStringExtra(Const.INTENT_PRODUCT));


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
    public void updateReviews(ArrayList<CommentMode> data) {
        // Example with pageSize 20: a page of 20 keeps load-more on, while a page of 13 turns it
        // off since no further page is expected.
        if (data.size() >= pageSize)
            recieveCommentAdapter.setEnableLoadMore(true);
        else
            recieveCommentAdapter.setEnableLoadMore(false);
        // Page 1 covers both the first load and a refresh; old rows are dropped so a refresh does
        // not duplicate them.
        if (pageNum == 1)
            arrayList.clear();
        arrayList.addAll(data);
        recieveCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreFinish() {
        swip_master_review.setRefreshing(false);
        recieveCommentAdapter.loadMoreComplete();

    }

    @Override
    public void updateTags(ArrayList<TagMode> data) {
        // A new adapter replaces the old one each time, so the header shows only the latest tags.
        tagAdapter = new ReviewTagAdapter(this, data);
        tflReview.setAdapter(tagAdapter);
    }
}
