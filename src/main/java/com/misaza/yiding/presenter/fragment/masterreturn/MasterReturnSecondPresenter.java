/*
 * Asks the server to refund a return: it posts the return id as JSON and, on a true status, has
 * the hosting MasterReturnActivity's presenter reload the after-sales details for that id. When
 * the status is false, only the server's message is shown through iView, which setIView must have
 * filled first.
 */
package com.misaza.yiding.presenter.fragment.masterreturn;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.RefoundsReqMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnSecondFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnSecondView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 第二步
 */
public class MasterReturnSecondPresenter extends BasePresenter<MasterReturnSecondFragment> {
    public IMasterReturnSecondView iView;

    public void setIView(IMasterReturnSecondView iView) {
        this.iView = iView;
    }

    /**
     * 退款
     * @param rmaid
     */
    public void refound(final String rmaid){
        // RefoundsReqMode carries only rma_id here, so the JSON body holds just the return id.
        RefoundsReqMode reqMode = new RefoundsReqMode();
        reqMode.rma_id = rmaid;
        Gson gson = new Gson();
        String reqJson = gson.toJson(reqMode);

        PostRequest request = OkGo.post(HttpPath.getUrl(HttpPath.REFOUNDS));
        request.headers(Const.HEADER_KEY, Const.getHeader());
        request.upJson(reqJson);
        request.execute(new HttpReqCallback<BaseBean>(getView()){

            @Override
            public void onSuccess(Response<BaseBean> response) {
                // A true status shows no toast; the reload of the details is the only feedback.
                // The cast needs the fragment to sit in a MasterReturnActivity.
                if(response.body().status){
                    ((MasterReturnActivity)getView().getActivity()).getPresenter().getAfterOrderDetails(rmaid);
                }else{
                    iView.showMessageToast(response.body().msg);
                }
            }
        });
    }
}
