/*
 * Loads one page of comment messages for the fragment's view. getCommentData sends a GET with the
 * auth header and the paging parameters. When the response status is true, the list goes to
 * setData. loadFinish is sent when the request ends, so the view can stop its loading state
 * whether or not data arrived.
 */
package com.misaza.yiding.presenter.fragment;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CommentMessageMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.CommentMessagefragment;
import com.misaza.yiding.ui.fragment.viewcontrol.ICommentMessageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CommentMessagePresenter extends BasePresenter<CommentMessagefragment> {

    /**
     * pageNum and pageSize are passed through unchanged. Every page reaches the view through
     * setData alone; there is no separate first-page case.
     */
    public void getCommentData(int pageNum, int pageSize) {
        OkGo.<BaseBean<ArrayList<CommentMessageMode>>>get(HttpPath.getUrl(HttpPath.GET_REVIEW_MESSAGE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<CommentMessageMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<CommentMessageMode>>> response) {
                        // A false status leaves the view's data untouched, and only loadFinish
                        // follows.
                        if (response.body().status) {
                            ((ICommentMessageView) iView).setData(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((ICommentMessageView) iView).loadFinish();
                    }
                });
    }
}
