/*
 * View contract extending IBaseView that receives a list of OrderListMode rows.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWaitRecieveView extends IBaseView {
    void setData(ArrayList<OrderListMode> content);
}
