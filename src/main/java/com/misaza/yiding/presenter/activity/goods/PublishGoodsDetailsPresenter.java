/*
 * Fetches and displays a published goods item, and handles the actions on its detail screen:
 * liking a review, posting a review, liking the item and sharing it. Each action is an OkGo
 * request that carries the shared header, and its callback reads the BaseBean status to decide
 * whether to change the view. Posting a review and liking the item both end by calling
 * getGoodsDetails again, so the screen is redrawn from fresh server data. Liking a review instead
 * edits the shown list in place. Sharing runs in two steps: getShare fetches the share content,
 * then share builds and opens the share panel.
 */
package com.misaza.yiding.presenter.activity.goods;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.ReviewGoodsReqMode;
import com.misaza.yiding.bean.ShareReqMode;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.bean.resp.ReviewMode;
import com.misaza.yiding.bean.resp.ShareMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IPublishGoodsDetatilsView;
import com.misaza.yiding.ui.adapter.GoodsReviewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class PublishGoodsDetailsPresenter extends BasePresenter<PublishGoodsDetailsActivity> {

    /**
     * Loads the details for item id, sent as the hwId query parameter. Only a true status reaches
     * setData; a false one is dropped without any message.
     */
    public void getGoodsDetails(String id) {
        OkGo.<BaseBean<GoodsMode>>get(HttpPath.getUrl(HttpPath.PUBLISH_GOODS_DETAILS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("hwId", id)
                .execute(new HttpReqCallback<BaseBean<GoodsMode>>(getView()) {

                    @Override
                    public void onSuccess(Response<BaseBean<GoodsMode>> response) {
                        if (response.body().status) {
                            ((IPublishGoodsDetatilsView) iView).setData(response.body().data);
                        }
                    }

                });
    }


    /**
     * Likes the review with this id, which sits at postion in the shown list. The server message
     * is shown whatever the status.
     */
    public void agree(String id, ArrayList<ReviewMode> list, int postion, GoodsReviewAdapter adapter) {
        OkGo.<BaseBean>get(HttpPath.getUrl(HttpPath.SUPPORT_REVIEW))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("reviewId", id)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        // On success the row is updated locally rather than fetched again: a
                        // review with 3 likes becomes liked with 4, and then the whole list is
                        // redrawn. postion must still point to the same review in list when the
                        // reply arrives.
                        if (response.body().status) {
                            list.get(postion).setIs_praised(true);
                            list.get(postion).setPraise_num(list.get(postion).getPraise_num() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void review(String content, String hwid) {

        // TextUtils.isEmpty is true for both null and "", so in either case only a toast is shown
        // and no request is sent.
        if (TextUtils.isEmpty(content)) {
            iView.showMessageToast("评论内容不能为空");
        } else {
            ReviewGoodsReqMode reqMode = new ReviewGoodsReqMode();
            reqMode.setDetail(content);
            reqMode.setHwId(hwid);

            Gson gson = new Gson();
            // The review is sent as a JSON body built from the review text and the item id.
            String reqJson = gson.toJson(reqMode);

            OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.REVIEW_GOODS))
                    .headers(Const.HEADER_KEY, Const.getHeader())
                    .upJson(reqJson)
                    .execute(new HttpReqCallback<BaseBean>(getView()) {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            iView.showMessageToast(response.body().msg);
                            if (response.body().status) {
                                // Reloads the item so that the new review shows up in the detail
                                // data.
                                getGoodsDetails(hwid);
                            }
                        }
                    });
        }
    }


    public void getShare(String id) {
        ShareReqMode reqMode = new ShareReqMode();
        reqMode.id = id;
        // A fixed type marker is sent with the id to ask the server for this kind of share
        // content.
        reqMode.type = "hw";

        Gson gson = new Gson();
        String reqJson = gson.toJson(reqMode);

        OkGo.<BaseBean<ShareMode>>post(HttpPath.getUrl(HttpPath.GET_SHARE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean<ShareMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ShareMode>> response) {
                        if (response.body().status) {
                            share(response.body().data);
                        } else {
                            iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Both the title link and the shared link use the Android URL. Only the first image is
     * attached, and no image at all when the list is null or empty.
     */
    public void share(ShareMode mode) {
        final OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        oks.setTitle(mode.getTitle());
        oks.setText(mode.getContent());
        oks.setTitleUrl(mode.getAndroid_url());
        oks.setUrl(mode.getAndroid_url());


        if (mode.getImage() != null && mode.getImage().size() != 0) {
            oks.setImageUrl(mode.getImage().get(0));
        }

        // 启动分享GUI
        oks.show(getView());
    }

    public void like(String liked, String hwId, ImageView ivLiked) {

        // The header is added only when one exists, so this request can also go out without it.
        Request request = OkGo.get(HttpPath.getUrl(HttpPath.SUPPORT_GOODS));
        if (!TextUtils.isEmpty(Const.getHeader())) {
            request.headers(Const.HEADER_KEY, Const.getHeader());
        }
        request.params("liked", liked)
                .params("hwId", hwId)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        // Refetches the details, then sets the icon from the action that was sent:
                        // "up" gives ic_unfocus, and any other value gives ic_uncollection.
                        if (response.body().status) {
                            getGoodsDetails(hwId);
                            if (liked.equals("up")) {
                                ivLiked.setImageResource(R.mipmap.ic_unfocus);
                            } else {
                                ivLiked.setImageResource(R.mipmap.ic_uncollection);
                            }
                        }
                    }
                });
    }
}
