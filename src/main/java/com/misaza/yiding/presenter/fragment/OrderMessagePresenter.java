/*
 * Loads pages of order messages for the order-message view, sending the Const header plus pageNum
 * and pageSize query parameters.
 */
package com.misaza.yiding.presenter.fragment;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.OrderMessageBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.OrderMessagefragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IOrderMessageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class OrderMessagePresenter extends BasePresenter<OrderMessagefragment> {

    public void getOrderMessage(int pageNum, int pageSize) {
        OkGo.<BaseBean<ArrayList<OrderMessageBean>>>get(HttpPath.getUrl(HttpPath.GET_ORDER_MESSAGE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<OrderMessageBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<OrderMessageBean>>> response) {
                        // Only a true status passes data to setData; unlike the focus list, page 1
                        // is not treated differently here.
                        if (response.body().status) {
                            ((IOrderMessageView) iView).setData(response.body().data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((IOrderMessageView) iView).refreshFinish();
                    }
                });
    }
}
