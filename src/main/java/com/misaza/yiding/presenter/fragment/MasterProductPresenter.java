/*
 * Fetches the user's collection list with the auth header. When the status is true, the list goes
 * to the inherited view, cast to IMasterProductView.
 */
package com.misaza.yiding.presenter.fragment;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CollectListBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.MasterProductFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterProductView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

public class MasterProductPresenter extends BasePresenter<MasterProductFragment> {

    /**
     * Takes no paging arguments, so the whole list comes in one response. There is no onFinish
     * hook, so the view gets no signal when the request fails or the status is false.
     */
    public void getData() {
        GetRequest request = OkGo.<BaseBean<ArrayList<CollectListBean>>>get(HttpPath.getUrl(HttpPath.COLLECT_LIST))
                .headers(Const.HEADER_KEY, Const.getHeader())
                ;
        request.execute(new HttpReqCallback<BaseBean<ArrayList<CollectListBean>>>() {
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<CollectListBean>>> response) {
                if (response.body().status) {
                    ((IMasterProductView) iView).setListData(response.body().data);
                }
            }
        });
    }

}
