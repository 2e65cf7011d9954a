/*
 * Backs the list of followed goods. It pages the list in from the server, toggles likes, follows
 * goods and authors, unfollows authors, and forwards picked images to the publish screen. The
 * like, follow-author and unfollow callbacks change the GoodsMode list and widgets the caller
 * passes in, so position must still index the same item when the response arrives. The four action
 * requests toast the server's msg whatever the status.
 */
package com.misaza.yiding.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.adapter.GoodsAdapter;
import com.misaza.yiding.ui.fragment.MyFocusFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IFocusView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class MyFocusPresenter extends BasePresenter<MyFocusFragment> {

    /**
     * Holds the last images picked in the selector; it is only written in onResult and handed
     * straight on.
     */
    private ArrayList<LocalMedia> selectList;

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only successful results are handled, and only for the picture selector request; anything
        // else falls through untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    ((IFocusView) iView).intentToPublishActivity(selectList);
                    break;
            }
        }
    }


    public void getData(int pageNum, int pageSize) {
        OkGo.<BaseBean<ArrayList<GoodsMode>>>get(HttpPath.getUrl(HttpPath.GET_GOODS_FOCUS_LIST))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<GoodsMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<GoodsMode>>> response) {
                        if (response.body().status) {
                            // Page 1 replaces the shown list through setNewData, as on a refresh;
                            // any other page number goes to setData.
                            if (pageNum == 1) {
                                ((IFocusView) iView).setNewData(response.body().data);
                            } else {
                                ((IFocusView) iView).setData(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((IFocusView) iView).loadFinish();
                    }
                });
    }

    /**
     * A liked value of up means like and anything else means unlike; on a true status the item at
     * position is changed locally rather than refetched.
     */
    public void like(String liked, String hwId, ArrayList<GoodsMode> goodsModes, int position, GoodsAdapter adapter) {
        OkGo.<BaseBean>get(HttpPath.getUrl(HttpPath.SUPPORT_GOODS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("liked", liked)
                .params("hwId", hwId)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server msg is toasted before the status check, so failures are
                        // reported too.
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            if (liked.equals("up")) {
                                goodsModes.get(position).setIs_liked(true);
                                // An empty count becomes 1 when liking; otherwise the string is
                                // parsed and stepped up, e.g. "4" becomes "5".
                                if (TextUtils.isEmpty(goodsModes.get(position).getLiked())) {
                                    goodsModes.get(position).setLiked("1");
                                } else {
                                    goodsModes.get(position).setLiked(String.valueOf(Integer.parseInt(goodsModes.get(position).getLiked()) + 1));
                                }
                            } else {
                                goodsModes.get(position).setIs_liked(false);
                                // Unliking steps the parsed count down, e.g. "5" becomes "4".
                                goodsModes.get(position).setLiked(String.valueOf(Integer.parseInt(goodsModes.get(position).getLiked()) - 1));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 关注商品
     */
    public void focusGoods(String hwID) {
        // The goods id is appended to the path after a slash, and only the server msg is shown; no
        // local state changes.
        OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.FOCUS_GOODS) + "/" + hwID)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(iView) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                    }
                });
    }

    /**
     * 关注作者
     */
    public void focusGoodsAuthor(String authorId, TextView tvFocus, ArrayList<GoodsMode> list, int position) {
        OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(iView) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            // On success the passed button is restyled as followed in place, and
                            // the item's wishlist flag is set so the list data matches the button.
                            tvFocus.setText("已关注");
                            tvFocus.setTextColor(ContextCompat.getColor(getView().getActivity(), R.color.white));
                            tvFocus.setBackgroundResource(R.drawable.btn_grey_radius_solid);
                            list.get(position).setIs_wishlist(true);
                        }
                    }
                });
    }

    /**
     * 取消关注作者
     */
    public void cancelFocus(String authorId, GoodsAdapter adapter, ArrayList<GoodsMode> list, int position) {
        OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.CANCEL_FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(iView) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            // Unfollowing drops the row from the list entirely before the adapter
                            // is redrawn; position must still point at the same item.
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
