/*
 * Serves the list of goods the user has liked, with the same like and follow actions as the goods
 * feed. It keeps its own iView field, set through setIView. Its follow calls restyle the single
 * TextView passed in and update only the item at position, rather than refreshing an adapter.
 * Paged loading treats page 1 apart from later pages, and loadFinish is sent once each list
 * request ends.
 */
package com.misaza.yiding.presenter.fragment;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.adapter.GoodsAdapter;
import com.misaza.yiding.ui.fragment.GoodsShareFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IGoodsShareView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;

public class GoodsSharePresenter extends BasePresenter<GoodsShareFragment> {

    /**
     * This field hides any inherited view field. Every callback here reads it, so setIView must be
     * called before requests are made.
     */
    public IGoodsShareView iView;

    public void setIView(IGoodsShareView iView) {
        this.iView = iView;
    }

    /**
     * Page 1 replaces the shown list through setNewData, and any later page is appended through
     * setData. A false status changes nothing, but loadFinish still runs.
     */
    public void getData(int pageNum, int pageSize) {
        OkGo.<BaseBean<ArrayList<GoodsMode>>>get(HttpPath.getUrl(HttpPath.GET_MY_LIKED_GOODS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<GoodsMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<GoodsMode>>> response) {
                        if (response.body().status) {
                            if (pageNum == 1) {
                                iView.setNewData(response.body().data);
                            } else {
                                iView.setData(response.body().data);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        iView.loadFinish();
                    }
                });
    }

    /**
     * "up" sets the item liked and adds one to the string count, so "2" becomes "3". Any other
     * value clears the flag and subtracts one. The change is applied only after the server
     * confirms, and then the adapter is redrawn.
     */
    public void like(final String liked, String hwId, final ArrayList<GoodsMode> goodsModes, final int position, final GoodsAdapter adapter) {
        GetRequest request = OkGo.<BaseBean>get(HttpPath.getUrl(HttpPath.SUPPORT_GOODS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("liked", liked)
                .params("hwId", hwId);
        request.execute(new HttpReqCallback<BaseBean>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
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
     * Only shows the server's message; no local item is changed.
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
     * On success, the button text, color and background switch to the followed look, and only the
     * item at position is marked. Other items by the same author keep their old flag until the
     * list is reloaded.
     */
    public void focusGoodsAuthor(String authorId, final TextView tvFocus, final ArrayList<GoodsMode> list, final int position) {
        PutRequest request = OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
        ;
        request.execute(new HttpReqCallback<BaseBean>(iView) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
                if (response.body().status) {
                    tvFocus.setText("已关注");
                    // getView().getActivity() supplies the context for the color, so the fragment
                    // must still be attached when the response arrives.
                    tvFocus.setTextColor(ContextCompat.getColor(getView().getActivity(), R.color.white));
                    tvFocus.setBackgroundResource(R.drawable.btn_grey_radius_solid);
                    list.get(position).setIs_wishlist(true);
                }
            }
        });
    }

    /**
     * Reverse of focusGoodsAuthor: sends a DELETE request, then returns the button to the
     * red-outlined follow style and marks the item at position as not followed.
     */
    public void cancelFocus(String authorId, final TextView tvFocus, final ArrayList<GoodsMode> list, final int position) {
        DeleteRequest request = OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.CANCEL_FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
        ;
        request.execute(new HttpReqCallback<BaseBean>(iView) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
                if (response.body().status) {
                    tvFocus.setText("+关注");
                    tvFocus.setTextColor(ContextCompat.getColor(getView().getActivity(), R.color.red));
                    tvFocus.setBackgroundResource(R.drawable.btn_radius_red_stroke);
                    list.get(position).setIs_wishlist(false);
                }
            }
        });
    }
}
