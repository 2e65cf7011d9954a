/*
 * Loads one after-sales record by its number and shows the progress step that matches its current
 * status. The step is shown through the view interface given to setIView, which must be set before
 * the response arrives.
 */
package com.misaza.yiding.presenter.activity.order.master;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterReturnView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MasterReturnPresenter extends BasePresenter<MasterReturnActivity> {

    public IMasterReturnView iView;

    public void setIView(IMasterReturnView iView) {
        this.iView = iView;
    }

    public void getAfterOrderDetails(String afterOrderNo) {
        // The record number is appended straight onto the path, so the URL is built from the
        // caller's value exactly as given.
        OkGo.<BaseBean<MasterReturnModel>>get(HttpPath.getUrl("/rest/YD/ds/rma/detail/" + afterOrderNo))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<MasterReturnModel>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<MasterReturnModel>> response) {
                        if (response.body().status) {
                            handleData(response.body().data);
                        }
                    }
                });
    }

    public void handleData(MasterReturnModel model) {
        int nodeIndex = model.getCurrent_status();

        // Statuses 0 and 1 both show the first step; 2 and 3 show the second and third steps, and
        // 4 shows the end. Any other value shows nothing.
        switch (nodeIndex) {
            case 0:
            case 1:
                iView.showFirst(model);
                break;
            case 2:
                iView.showSecond(model);
                break;
            case 3:
                iView.showThird(model);
                break;
            case 4:
                iView.showEnd(model);
                break;
        }
    }
}
