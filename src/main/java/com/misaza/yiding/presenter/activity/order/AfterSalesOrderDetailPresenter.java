/*
 * Fetches one after-sales order by id over HTTP. When the server reports success, it hands the
 * record to the view, switches the view into the stage that matches the record's current status,
 * and broadcasts the same record on the default EventBus. The callback and judgeData both report
 * through the view interface given to setIView, so setIView must be called before getData.
 */
package com.misaza.yiding.presenter.activity.order;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.AfterSalesOrderDetailsMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderDetailsActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IAfterSalesOrderDetailsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class AfterSalesOrderDetailPresenter  extends BasePresenter<AfterSalesOrderDetailsActivity> {
    IAfterSalesOrderDetailsView iView;

    public void setIView(IAfterSalesOrderDetailsView iView) {
        this.iView = iView;
    }

    /**
     * 初始化数据
     * @param id
     */
    public void getData(String id) {
        // The id is appended as a path segment, so an id of 42 requests the detail URL followed by
        // "/42".
        OkGo.<BaseBean<AfterSalesOrderDetailsMode>>get(HttpPath.getUrl(HttpPath.CUSTOM_AFTER_SALES_ORDER_DETAILS) + "/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<AfterSalesOrderDetailsMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<AfterSalesOrderDetailsMode>> response) {
                        // When status is false, nothing reaches the view or the bus.
                        if (response.body().status) {
                            iView.setData(response.body().data);
                            judgeData(response.body().data);
                            EventBus.getDefault().post(response.body().data);
                        }
                    }
                });
    }

    private final int STATUS_IN_HANDING = 0;
    /**
     * 判断具体状态执行的操作
     * @param data
     */
    public void judgeData(AfterSalesOrderDetailsMode data) {
        // Codes 0 and 1 share the in-handling display; a code outside 0 to 4 matches no case and
        // leaves the view unchanged.
        switch (data.getCurrent_status()) {
            case STATUS_IN_HANDING:
            case 1:
                iView.showInHanding();
                break;
            case 2:
                iView.showReturn();
                break;
            case 3:
                iView.showCompanyRecieve();
                break;
            case 4:
                iView.showComplete();
                break;
        }
    }
}
