/*
 * Shows and edits the list of authors the user follows. getData loads the list with the auth
 * header and hands it to IObservableView. cancelFocus unfollows one author, then removes that
 * entry from the caller's list by position and asks the view to refresh.
 */
package com.misaza.yiding.presenter.activity.goods;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.GoodsAuthorMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.ObservableActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IObservableView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class ObservablePresenter extends BasePresenter<ObservableActivity> {

    /**
     * 获取我关注的作者列表
     *
     * */
    public void getData() {
        OkGo.<BaseBean<ArrayList<GoodsAuthorMode>>>get(HttpPath.getUrl(HttpPath.GET_AUTHOR_FOCUS_LIST))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<GoodsAuthorMode>>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<GoodsAuthorMode>>> response) {
                        if (response.body().status) {
                            ((IObservableView)ObservablePresenter.this.iView).setData(response.body().data);
                        }
                    }
                });
    }

    /**
     * 取消关注
     *
     * */
    public void cancelFocus(String authorId, final ArrayList<GoodsAuthorMode> list, final int position) {
        // list and position must be the view's own list and the row's current index. The entry is
        // removed by index only after the server confirms, so a position that no longer matches
        // removes a different row.
        OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.CANCEL_FOCUS_GOODS_AUTHOR) + "/" + authorId)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(iView) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The message is toasted for both outcomes, and a false status leaves the
                        // list untouched.
                        ObservablePresenter.this.iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            list.remove(position);
                            ((IObservableView)ObservablePresenter.this.iView).refresh();
                        }
                    }
                });
    }
}
