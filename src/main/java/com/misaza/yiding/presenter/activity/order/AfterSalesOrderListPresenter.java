/*
 * Loads one page of after-sales records and passes the list to the view when the server flags
 * success. The endpoint depends on the attached activity's isMaster flag, so getView() must return
 * a live activity when getAfterSalesData runs. setIView must be called first because the callback
 * reports through that interface.
 */
package com.misaza.yiding.presenter.activity.order;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.AfterSalesListMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderListActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IAfterOrderListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class AfterSalesOrderListPresenter extends BasePresenter<AfterSalesOrderListActivity> {
    IAfterOrderListView iView;

    public void setIView(IAfterOrderListView iView) {
        this.iView = iView;
    }

    /**
     * 获取售后数据
     */
    public void getAfterSalesData(int pageNum, int pageSize) {
        // For master accounts every "customer" in the path constant becomes "ds"; otherwise the
        // constant is used as is, and it is the same path ApplyAfterSalesPresenter posts new
        // requests to.
        OkGo.<BaseBean<ArrayList<AfterSalesListMode>>>get(HttpPath.getUrl(getView().isMaster ? HttpPath.APPLY_AFTER_SALES.replace("customer", "ds") : HttpPath.APPLY_AFTER_SALES))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<AfterSalesListMode>>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<AfterSalesListMode>>> response) {
                        if (response.body().status) {
                            iView.setData(response.body().data);
                        }
                    }
                });
    }
}
