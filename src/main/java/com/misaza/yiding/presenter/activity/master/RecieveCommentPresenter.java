/*
 * Loads reviews and tags for a review screen. Product reviews and master reviews go to
 * iView.updateReviews, and product and master tag lists go to iView.updateTags. None of these
 * requests sends the shared header. Two of the calls end with iView.loadMoreFinish whatever the
 * outcome, and setIView must be called before any request.
 */
package com.misaza.yiding.presenter.activity.master;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.bean.resp.TagMode;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.RecieveCommentActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IRecieveCommentView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class RecieveCommentPresenter extends BasePresenter<RecieveCommentActivity> {

    public IRecieveCommentView iView;

    public void setIView(IRecieveCommentView iView) {
        this.iView = iView;
    }

    /**
     * Product reviews are requested by productId with pageNum and pageSize. The data arrives as a
     * bare list of ReviewBean, not a MasterReviewMode, and only a true status updates the view.
     * This method does not call loadMoreFinish.
     */
    public void getGoodsReviewList(String id, int page, int pageSize){
        OkGo.<BaseBean<ArrayList<MasterReviewMode.ReviewBean>>>get(HttpPath.getUrl(HttpPath.GET_COMMENTS))
                .params("productId", id)
                .params("pageNum", page)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<MasterReviewMode.ReviewBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<MasterReviewMode.ReviewBean>>> response) {

                        if (response.body().status){
                            iView.updateReviews(response.body().data);
                        }
                    }
                });
    }

    /**
     * 获取顾问评论
     *
     * @param sellerId
     * @param page
     * @param pageSize
     */
    public void getMasterCommendsList(String sellerId, int page, int pageSize) {
        // Uses the same endpoint and dsId parameter as the detail screen's review request, but
        // with int paging and no empty fallback on error.
        OkGo.<BaseBean<MasterReviewMode>>get(HttpPath.getUrl(HttpPath.MASTER_COMMEND_LIST))
                .params("dsId", sellerId)
                .params("pageNum", page)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<MasterReviewMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<MasterReviewMode>> response) {
                        if (response.body().status) {
                            iView.updateReviews(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so loadMoreFinish is reached
                        // even when the request fails or the status is false.
                        super.onFinish();
                        iView.loadMoreFinish();
                    }
                });
    }



    public void getProductTagList(String id) {
        // The id is appended directly to the tag path, with no "/" added in between.
        OkGo.<BaseBean<ArrayList<TagMode>>>get(HttpPath.getUrl(HttpPath.GET_PRODUCT_TAG) + id)
                .execute(new HttpReqCallback<BaseBean<ArrayList<TagMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<TagMode>>> response) {

                        if (response.body().status) {
                            iView.updateTags(response.body().data);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        iView.loadMoreFinish();
                    }
                });
    }

    /**
     * 获取顾问标签列表
     * @param id
     */
    public void getTagList(String id) {
        // Master tags follow the same pattern as product tags on a different path, but this
        // request does not call loadMoreFinish when it ends.
        OkGo.<BaseBean<ArrayList<TagMode>>>get(HttpPath.getUrl(HttpPath.GET_MASTER_TAG) + id)
                .execute(new HttpReqCallback<BaseBean<ArrayList<TagMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<TagMode>>> response) {

                        if (response.body().status) {
                            iView.updateTags(response.body().data);
                        }

                    }

                });
    }
}
