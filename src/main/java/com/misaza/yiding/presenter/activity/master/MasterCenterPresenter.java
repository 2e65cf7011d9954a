/*
 * Loads master info with a GET that carries the shared header and, when the wrapped response
 * reports success, passes its data field to iView. setIView has to be called before getMasterInfo.
 */
package com.misaza.yiding.presenter.activity.master;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.MasterInfoBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.MasterCenterActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterCenterView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MasterCenterPresenter extends BasePresenter<MasterCenterActivity> {

    public IMasterCenterView iView;

    public void setIView(IMasterCenterView iView) {
        this.iView = iView;
    }

    public void getMasterInfo(){
        OkGo.<BaseBean<MasterInfoBean>>get(HttpPath.getUrl(HttpPath.GET_MASTER_INFO))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<MasterInfoBean>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<MasterInfoBean>> response) {
                        // The body is a BaseBean wrapper whose status flag gates the update. A
                        // false status leaves the view as it was and shows nothing from this
                        // callback.
                        if (response.body().status){
                            iView.setData(response.body().data);
                        }
                    }
                });
    }


}
