/*
 * Collects the shipping details for goods sent back on a return. getShippingCompany loads the list
 * of carriers into the view. commit checks that name, code and tracking number are all filled in,
 * wraps them with the return id in a JSON body, and posts it. A successful reply refreshes the
 * hosting AfterSalesOrderDetailsActivity. iView must be set through setIView before either call.
 */
package com.misaza.yiding.presenter.fragment.orderlist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.CustomCommitReqMode;
import com.misaza.yiding.bean.resp.ShippingCompanyMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderDetailsActivity;
import com.misaza.yiding.ui.fragment.orderlist.SendBackFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.ISendBackView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

public class SendBackPresenter extends BasePresenter<SendBackFragment> {
    public ISendBackView iView;

    public void setIView(ISendBackView iView) {
        this.iView = iView;
    }

    /**
     * 获取物流公司列表
     */
    public void getShippingCompany(){
        // The list only reaches the view on a true status.
        GetRequest req = OkGo.get(HttpPath.getUrl(HttpPath.GET_SHIPPING_CAMPANY));
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.execute(new HttpReqCallback<BaseBean<ArrayList<ShippingCompanyMode>>>(getView()){
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<ShippingCompanyMode>>> response) {
                // A false status is ignored, with no message, so the carrier list stays as it was.
                if(response.body().status){
                    iView.setShippingData(response.body().data);
                }
            }
        });
    }

    /**
     * 提交物流信息
     */
    public void commit(String rmaid, String carrier_name, String carrier_code, String carrier_num){
        // TextUtils.isEmpty treats null and "" alike, so a missing field of either kind stops the
        // submit with a prompt and sends nothing.
        if(TextUtils.isEmpty(carrier_name) || TextUtils.isEmpty(carrier_code) || TextUtils.isEmpty(carrier_num)){
            iView.showMessageToast("请完善物流信息");
            return;
        }

        // The carrier fields sit in a nested CarrierBean, so the JSON body holds a carrier object
        // next to the rmaId.
        CustomCommitReqMode reqMode = new CustomCommitReqMode();
        CustomCommitReqMode.CarrierBean carrierBean = new CustomCommitReqMode.CarrierBean();
        carrierBean.setCarrier_code(carrier_code);
        carrierBean.setCarrier_number(carrier_num);
        carrierBean.setCarrier_title(carrier_name);
        reqMode.setCarrier(carrierBean);
        reqMode.setRmaId(rmaid);

        Gson gson = new Gson();
        String reqJson = gson.toJson(reqMode);

        PostRequest request = OkGo.post(HttpPath.getUrl(HttpPath.CUSTOM_COMMIT_SHIPPING));
        request.headers(Const.HEADER_KEY,Const.getHeader());
        request.upJson(reqJson);
        // This callback is built without the view, unlike getShippingCompany.
        request.execute(new HttpReqCallback<BaseBean>(){

            @Override
            public void onSuccess(Response<BaseBean> response) {
                // Only a true status refreshes the page, and a false one shows nothing. The cast
                // needs the host to be an AfterSalesOrderDetailsActivity.
                if(response.body().status){//刷新页面
                    ((AfterSalesOrderDetailsActivity)getView().getActivity()).refresh();
                }
            }
        });
    }


}
