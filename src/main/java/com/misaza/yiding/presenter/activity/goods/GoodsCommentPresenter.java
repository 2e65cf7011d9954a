/*
 * Loads a product's review pages and its tag list for the goods comment screen and hands the
 * results to an IGoodsCommentView. That view is held in this class's own public field, set through
 * setIView, and both callbacks call it, so setIView must run before either request returns.
 * Neither request passes a view to HttpReqCallback or sends the auth header.
 */
package com.misaza.yiding.presenter.activity.goods;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.bean.resp.TagMode;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.goods.GoodsCommentActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IGoodsCommentView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class GoodsCommentPresenter extends BasePresenter<GoodsCommentActivity> {

    public IGoodsCommentView iView;

    public void setIView(IGoodsCommentView iView) {
        this.iView = iView;
    }

    /**
     * productId, pageNum and pageSize go out as query parameters. On a true status the returned
     * page goes to updateReviews, and a false status shows nothing.
     */
    public void getGoodsReviewList(String id, int pageNum, int pageSize) {
        OkGo.<BaseBean<ArrayList<CommentMode>>>get(HttpPath.getUrl(HttpPath.GET_COMMENTS))
                .params("productId", id)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<CommentMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<CommentMode>>> response) {
                        if (response.body().status) {
                            GoodsCommentPresenter.this.iView.updateReviews(response.body().data);
                        }
                    }
                });
    }

    /**
     * The tag endpoint takes the product id appended directly to its path, not as a query
     * parameter.
     */
    public void getProductTagList(String id) {
        OkGo.<BaseBean<ArrayList<TagMode>>>get(HttpPath.getUrl(HttpPath.GET_PRODUCT_TAG) + id)
                .execute(new HttpReqCallback<BaseBean<ArrayList<TagMode>>>() {

                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<TagMode>>> response) {
                        if (response.body().status) {
                            GoodsCommentPresenter.this.iView.updateTags(response.body().data);
                        }
                    }

                    // onFinish runs after success and error alike, so the view's load-more state
                    // ends when the tag request ends, not when the review request does.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        GoodsCommentPresenter.this.iView.loadMoreFinish();
                    }
                });
    }
}
