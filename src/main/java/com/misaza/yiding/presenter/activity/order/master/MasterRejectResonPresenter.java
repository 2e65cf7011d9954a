/*
 * Sends a master's rejection reason for an after-sales record as a JSON POST and closes the screen
 * once the server accepts it.
 */
package com.misaza.yiding.presenter.activity.order.master;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.MasterRejectResonReqMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.master.MasterRejectResonActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MasterRejectResonPresenter extends BasePresenter<MasterRejectResonActivity> {
    public void commit(String reason, String rmaId) {

        MasterRejectResonReqMode reqMode = new MasterRejectResonReqMode();
        reqMode.setDecline_reason(reason);
        reqMode.setRmaId(rmaId);

        String reqJson = new Gson().toJson(reqMode);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.MASTER_REJECT))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // No input is checked before sending, so an empty reason is still posted;
                        // a false status leaves the screen open, and this callback shows nothing.
                        if (response.body().status) {
                            getView().finish();
                        }
                    }
                });
    }
}
