/*
 * Drives the master detail screen. Separate requests fetch the description, the profile module and
 * a page of reviews, or change the follow state, and each result goes to iView. getShare chains
 * into share to open a share dialog, and getMasterOnline opens a RongIM private chat. Some
 * requests parse into BaseBean through HttpReqCallback, while others parse raw strings with Gson
 * inside a try block. All callbacks write to iView, so setIView must come before any request, and
 * the requests are independent and may complete in any order.
 */
package com.misaza.yiding.presenter.activity.master;

import android.net.Uri;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.MasterDescriptionMode;
import com.misaza.yiding.bean.ShareReqMode;
import com.misaza.yiding.bean.resp.ImUserInfoMode;
import com.misaza.yiding.bean.resp.MasterProfileModeRoot;
import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.bean.resp.ShareMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterDetailView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MasterDetailPresenter extends BasePresenter<MasterDetailActivity> {

    public IMasterDetailView iView;

    public void setIView(IMasterDetailView iView) {
        this.iView = iView;
    }

    /**
     * 获取顾问详情介绍
     *
     * @param id
     */
    public void getMasterDetail(String id) {

        // The id is appended as the final path segment. The body is parsed here, so any parse
        // failure ends in the catch, which reports it, and the view is not updated.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.MASTER_DESCRIPTION) + "/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            Gson gson = new Gson();

                            BaseBean<MasterDescriptionMode> result = gson.fromJson(response.body(), new TypeToken<BaseBean<MasterDescriptionMode>>() {
                            }.getType());

                            iView.updataMasterDescribe(result.data);

                        } catch (Exception e) {
                            iView.showMessageToast("服务器异常");
                        }


                    }
                });
    }

    /**
     * 获得顾问重大事件
     *
     * @param id
     */
    public void getMasterHeavyEvent(String id) {
        OkGo.<String>get(HttpPath.getUrl(HttpPath.MASTER_HEAVY_EVENT) + "/" + id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });

    }

    /**
     * 获取顾问的评论列表
     *
     * @param sellerId
     * @param page
     * @param pageSize
     */
    public void getMasterCommendsList(String sellerId, String page, String pageSize) {

        // The seller id goes out as dsId and the paging values as pageNum and pageSize query
        // parameters, and no header is attached.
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
                    public void onError(Response response) {
                        super.onError(response);
                        // On error the view still receives an empty MasterReviewMode, so the
                        // review area is refreshed to an empty state. A false status on success,
                        // by contrast, sends nothing to the view.
                        iView.updateReviews(new MasterReviewMode());
                    }
                });
    }

    /**
     * 获取顾问的相关信息
     *
     * @param id
     */
    public void getMasterDeatils(String id) {
        // Unlike getMasterDetail, this request carries no header.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.MASTER_DETAILS)+ "/" + id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            Gson gson = new Gson();

                            // Only the module field of the parsed root is handed on. A parse error
                            // leaves the view untouched and is reported.
                            MasterProfileModeRoot root = gson.fromJson(response.body(), MasterProfileModeRoot.class);

                            iView.updataMasterModule(root.module);
                        } catch (Exception e){
                            iView.showMessageToast("服务器异常");
                        }

                    }
                });
    }

    /**
     * 关注
     * @param id
     */
    public void addDsFocus(String id){

        // Comparing with YiDingApplication.userId stops a user from following their own id before
        // any network call. id must be non-null here, because equals is called on it.
        if (id.equals(YiDingApplication.userId)){
            iView.showMessageToast("您不能关注自己");
            return;
        }

        // The PUT goes to the follow path with the id as its last segment. The server's msg is
        // shown whether or not the follow succeeded, and only a true status switches the view's
        // follow state on.
        OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.FOCUS_GOODS_AUTHOR) + "/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(iView) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status){
                            iView.setFocusStatus(true);
                        }
                    }
                });
    }

    /**
     * 取消关注
     * @param id
     */
    public void deleDsFocus(String id){

        // The same self-check as in addDsFocus, with the same message text, guards the unfollow.
        if (id.equals(YiDingApplication.userId)){
            iView.showMessageToast("您不能关注自己");
            return;
        }

        // Unfollow uses DELETE on a separate path. As with following, msg is shown on every
        // successful response, and setFocusStatus(false) runs only on a true status.
        OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.CANCEL_FOCUS_GOODS_AUTHOR) + "/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(iView) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);

                        if (response.body().status){
                            iView.setFocusStatus(false);
                        }
                    }
                });
    }


    /**
     * 获取分享
     *
     * @param sellerId
     */
    public void getShare(String sellerId) {

        // The share request carries the seller id with the fixed type "ds", and Gson turns these
        // two fields into the posted JSON body.
        ShareReqMode reqMode = new ShareReqMode();

        reqMode.id = sellerId;
        reqMode.type = "ds";

        String reqBody = new Gson().toJson(reqMode);

        OkGo.<BaseBean<ShareMode>>post(HttpPath.getUrl(HttpPath.GET_SHARE)).headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqBody)
                .execute(new HttpReqCallback<BaseBean<ShareMode>>() {

                    @Override
                    public void onSuccess(Response<BaseBean<ShareMode>> response) {

                        // A true status goes straight to share with the returned data. Otherwise
                        // the server's msg is shown and no dialog opens.
                        if (response.body().status){
                            share(response.body().data);
                        } else {
                            iView.showMessageToast(response.body().msg);
                        }
                    }

                });
    }

    /**
     * 分享
     *
     * @param shareMode
     */
    public void share(ShareMode shareMode) {
        //分享
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(shareMode.getTitle());
        // text是分享文本
        oks.setText(shareMode.getContent());
        // The same Android link is used both as the title link and as the shared URL.
        oks.setTitleUrl(shareMode.getAndroid_url());
        oks.setUrl(shareMode.getAndroid_url());

        // Only the first image is shared. A null or empty image list leaves the image unset
        // instead of failing on get(0).
        if (shareMode.getImage() != null && shareMode.getImage().size() != 0) {
            oks.setImageUrl(shareMode.getImage().get(0));
        }

        // getView() supplies the context that the dialog is shown from.
        oks.show(getView());
    }

    /**
     * 查询顾问是否在线
     * @param userId
     */
    public void getMasterOnline(String userId){
        // The online lookup sends the user id as a query parameter, without a header.
        OkGo.<BaseBean<ImUserInfoMode>>get(HttpPath.getUrl(HttpPath.MASTER_ONLINE)).params("userId", userId)
                .execute(new HttpReqCallback<BaseBean<ImUserInfoMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ImUserInfoMode>> response) {
                        if (response.body().status) {
                            // RongIM's user cache is refreshed with the returned id, name and
                            // avatar before the chat opens, so the conversation can show that
                            // profile. The chat is then started with the id from the response, not
                            // the argument.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(response.body().data.userId, response.body().data.user_name, Uri.parse(response.body().data.avatar)));
                            RongIM.getInstance().startPrivateChat(getView(), response.body().data.userId, "会话");
                        } else {
                            // When the lookup reports failure, the chat still opens, using the
                            // caller's userId and with no cache refresh.
                            RongIM.getInstance().startPrivateChat(getView(),
                                    userId, "会话");
                        }
                    }
                });
    }

}
