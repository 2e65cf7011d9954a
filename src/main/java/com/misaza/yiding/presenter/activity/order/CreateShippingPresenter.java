/*
 * Loads the list of shipping carriers and records a shipment with its tracking number for an
 * order, closing the screen on success. Both callbacks report through the ICreateShippingView set
 * by setIView, so it must be set before either response arrives.
 */
package com.misaza.yiding.presenter.activity.order;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.CreateShippingReqMode;
import com.misaza.yiding.bean.resp.ShippingCompanyMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.CreateShippingActivity;
import com.misaza.yiding.ui.fragment.viewcontrol.ICreateShippingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CreateShippingPresenter extends BasePresenter<CreateShippingActivity> {
    /**
     * This field shadows the inherited iView, so the callbacks in this class use whatever setIView
     * supplied, not the base presenter's view.
     */
    public ICreateShippingView iView;

    public void setIView(ICreateShippingView iView) {
        this.iView = iView;
    }

    /**
     * Hands the carrier list to the view only when status is true; otherwise nothing is shown.
     */
    public void getShippingCompany() {
        OkGo.<BaseBean<ArrayList<ShippingCompanyMode>>>get(HttpPath.getUrl(HttpPath.GET_SHIPPING_CAMPANY))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<ShippingCompanyMode>>>(getView()) {

                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<ShippingCompanyMode>>> response) {
                        if (response.body().status) {
                            iView.setShippingData(response.body().data);
                        }
                    }
                });
    }

    /**
     * Wraps carrier code, title and tracking number into one track and posts it to CREAT_SHIPPINT
     * + orderId + "/ship"; for example, orderId "15" appends "15/ship". The server message is
     * always shown, and the activity finishes only on status true.
     */
    public void createShipping(String code, String title, String no, String orderId) {
        CreateShippingReqMode.TracksBean tracksBean = new CreateShippingReqMode.TracksBean();
        CreateShippingReqMode.TracksBean.ExtensionAttributesBean extensionAttributesBean = new CreateShippingReqMode.TracksBean.ExtensionAttributesBean();
        extensionAttributesBean.setCarrier_code(code);
        extensionAttributesBean.setTitle(title);
        extensionAttributesBean.setTrack_number(no);
        tracksBean.setExtension_attributes(extensionAttributesBean);

        CreateShippingReqMode reqMode = new CreateShippingReqMode();
        reqMode.setTracks(tracksBean);
        String reqJson = new Gson().toJson(reqMode);
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.CREAT_SHIPPINT + orderId + "/ship"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            getView().finish();
                        }
                    }
                });
    }
}
