/*
 * Extends IBaseView with a setter for the OrderDetailsMode, two list-update overloads, two button
 * setters and two signals that take no arguments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import android.view.View;

import com.misaza.yiding.bean.resp.OrderDetailsMode;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.List;

public interface IOrderDetailView extends IBaseView {
    void setData(OrderDetailsMode orderModel);
    /**
     * Two overloads: sellers with the several-sellers flag, or items without one.
     */
    void updataList(List<OrderListMode.SellersBean> sellers , boolean mutiMaster);
    void updataList(List<OrderListMode.ItemsBean> items);
    /**
     * The text and the click handler are both passed in, so the action comes from the caller; the
     * third flag is isBlue here but visible on the right button.
     */
    void setLeftButton(String text , View.OnClickListener onClick,boolean isBlue);
    void setRightButton(String text , View.OnClickListener onClick,boolean visible);

    void setIsFastDeal();

    void showPayPopu();
}
