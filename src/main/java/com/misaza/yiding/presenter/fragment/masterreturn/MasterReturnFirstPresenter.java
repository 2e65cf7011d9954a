/*
 * Sends the approval of a return request to the server as a JSON POST. On success it shows the
 * server's message and, when the status is true, asks the hosting MasterReturnActivity's presenter
 * to reload the after-sales details. setIView must be called before a reply arrives, since the
 * callback reports through iView.
 */
package com.misaza.yiding.presenter.fragment.masterreturn;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.MasterAgreeRejectMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnStartFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnFirstView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 第一步、审核退货申请 Presenter
 */
public class MasterReturnFirstPresenter extends BasePresenter<MasterReturnStartFragment> {
    /**
     * Set through setIView; agree's callback uses it for the toast, so it must not be null by
     * then.
     */
    public IMasterReturnFirstView iView;
    public void setIView(IMasterReturnFirstView iView) {
        this.iView = iView;
    }

    /**
     * 同意退货申请
     * @param addressId
     * @param orderId
     */
    public void agree(String addressId, final String orderId) {
        // The order id goes into the rmaId field, so callers pass the return id here, not a plain
        // order id.
        MasterAgreeRejectMode reqMode = new MasterAgreeRejectMode();
        reqMode.setRmaId(orderId);
        reqMode.setAddress_id(addressId);

        String reqJson = new Gson().toJson(reqMode);

        PostRequest request = OkGo.post(HttpPath.getUrl(HttpPath.MASTER_AGREE_REJECT));
        request.headers(Const.HEADER_KEY, Const.getHeader());
        request.upJson(reqJson);
        // The hosting activity must be a MasterReturnActivity, or the cast in the callback throws
        // ClassCastException.
        request.execute(new HttpReqCallback<BaseBean>(getView()){
            @Override
            public void onSuccess(Response<BaseBean> response) {
                // The message is shown whether the status is true or false.
                iView.showMessageToast(response.body().msg);
                if(response.body().status){
                   ((MasterReturnActivity)getView().getActivity()).getPresenter().getAfterOrderDetails(orderId);
                }
            }
        });
    }
}
