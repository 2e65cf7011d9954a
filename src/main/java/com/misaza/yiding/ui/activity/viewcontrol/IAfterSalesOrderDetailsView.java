/*
 * Extends IBaseView with one data callback that takes an AfterSalesOrderDetailsMode, plus four
 * show callbacks, one for each stage named in their comments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.AfterSalesOrderDetailsMode;
import com.misaza.yiding.ui.base.IBaseView;

public interface IAfterSalesOrderDetailsView extends IBaseView {
    /**
     * This is the only method here that carries data, since the four show methods below take no
     * arguments.
     */
    void setData(AfterSalesOrderDetailsMode afterSalesOrderDetailsMode);


    void showInHanding();    // 商家处理中

    void showReturn();    // 商家同意申请，买家退货

    void showCompanyRecieve(); // 商家收货

    void showComplete();   // 售后完成
}
