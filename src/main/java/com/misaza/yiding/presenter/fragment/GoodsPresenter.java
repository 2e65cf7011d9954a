/*
 * Drives the goods feed: paged loading, liking items, following goods and their authors, and
 * passing picked images on for publishing. Requests go through OkGo with the auth header from
 * Const. Success callbacks check the body's status, then edit the caller's list in place and
 * refresh the caller's adapter, so the list passed in must be the one that adapter shows. The
 * inherited iView is cast to IGoodsView for list updates, and onResult hands images chosen with
 * PictureSelector to the view.
 */
package com.misaza.yiding.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.adapter.GoodsAdapter;
import com.misaza.yiding.ui.fragment.GoodsFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IGoodsView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class GoodsPresenter extends BasePresenter<GoodsFragment> {


    /**
     * Holds the last set of media returned from the picture chooser; it is replaced on each
     * successful pick.
     */
    private ArrayList<LocalMedia> selectList;


    /**
     * Page 1 goes to setNewData to replace the shown list, and any other page goes to setData to
     * add to it. loadFinish is sent from onFinish, so paging stops even when the status is false.
     */
    public void getData(int pageNum, int pageSize, String customId) {
        Request request = OkGo.<BaseBean<ArrayList<GoodsMode>>>get(HttpPath.getUrl(HttpPath.GET_GOODS_LIST));
        if (!TextUtils.isEmpty(Const.getHeader())) {
            request.headers(Const.HEADER_KEY, Const.getHeader());
        }
        request.headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<GoodsMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<GoodsMode>>> response) {
                        if (response.body().status) {
                            // pageNum is captured from the method argument. For example, a refresh
                            // with pageNum 1 clears earlier pages, while a call with 3 appends.
                            if (pageNum == 1) {
                                ((IGoodsView) iView).setNewData(response.body().data);
                            } else {
                                ((IGoodsView) iView).setData(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((IGoodsView) iView).loadFinish();
                    }
                });

    }

    /**
     * liked selects the direction. "up" marks the item liked and adds one to its count; any other
     * value unmarks it and subtracts one. The count is kept as a string, so "5" becomes "6" on up
     * and "4" otherwise. The change is applied only after the server confirms, and then the whole
     * adapter is redrawn.
     */
    public void like(final String liked, String hwId, final ArrayList<GoodsMode> goodsModes, final int position, final GoodsAdapter adapter) {
        Request request = OkGo.<BaseBean>get(HttpPath.getUrl(HttpPath.SUPPORT_GOODS));
        if (!TextUtils.isEmpty(Const.getHeader())) {
            request.headers(Const.HEADER_KEY, Const.getHeader());
        }
        request.params("liked", liked)
                .params("hwId", hwId)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server's message is shown on every successful response, even when
                        // the status is false.
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            if (liked.equals("up")) {
                                goodsModes.get(position).setIs_liked(true);
                                goodsModes.get(position).setLiked((Integer.parseInt(goodsModes.get(position).getLiked()) + 1) + "");
                            } else {
                                goodsModes.get(position).setIs_liked(false);
                                goodsModes.get(position).setLiked((Integer.parseInt(goodsModes.get(position).getLiked()) - 1) + "");

                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    /**
     * The goods id is appended to the path. Only the server's message is shown, and no local state
     * changes.
     */
    public void focusGoods(String hwID) {
        PutRequest request = OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.FOCUS_GOODS) + "/" + hwID)
                .headers(Const.HEADER_KEY, Const.getHeader())
        ;
        request.execute(new HttpReqCallback<BaseBean>(iView) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
            }
        });
    }

    /**
     * Marks every item by the same author as followed, not just the one at position, because one
     * author can appear several times in the list. Matching uses exact string equality with
     * authorId.
     */
    public void focusGoodsAuthor(String authorId, final TextView tvFocus, final ArrayList<GoodsMode> list, final int position, final GoodsAdapter goodsAdapter) {
        PutRequest request = OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
        ;
        request.execute(new HttpReqCallback<BaseBean>(iView) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
                if (response.body().status) {

                    for (GoodsMode goodsMode : list) {
                        if (goodsMode.getHw_user_id().equals(authorId)) {
                            goodsMode.setIs_wishlist(true);
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Mirror of focusGoodsAuthor using DELETE: every item by that author is set back to not
     * followed before the adapter is redrawn.
     */
    public void cancelFocus(String authorId, final TextView tvFocus, final ArrayList<GoodsMode> list, final int position, final GoodsAdapter goodsAdapter) {
        DeleteRequest request = OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.CANCEL_FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
        ;
        request.execute(new HttpReqCallback<BaseBean>(iView) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
                if (response.body().status) {

                    for (GoodsMode goodsMode : list) {
                        if (goodsMode.getHw_user_id().equals(authorId)) {
                            goodsMode.setIs_wishlist(false);
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only RESULT_OK with the picture chooser's request code is handled. Cancelled picks and
        // other codes do nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // The chosen media list is stored in selectList and then passed straight
                        // to the view to start publishing.
                        selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        ((IGoodsView) iView).intentToPublishActivity(selectList);

                        break;
                }
                break;
        }
    }
}
