/*
 * Requests the share list from the server without the header that the other presenters attach. The
 * success callback is empty, so nothing reaches the view.
 */
package com.misaza.yiding.presenter.activity;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.ShareListActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ShareListPresenter extends BasePresenter<ShareListActivity> {
    /**
     * 获取分享列表
     */
    public void getShare(){
        OkGo.<BaseBean>get(HttpPath.getUrl(HttpPath.GET_SHARE)).execute(new HttpReqCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

            }
        });
    }
}
