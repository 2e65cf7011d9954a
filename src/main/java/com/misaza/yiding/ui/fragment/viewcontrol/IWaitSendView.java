/*
 * View contract extending IBaseView, implemented by WaitSendFragment, which appends each received
 * page.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWaitSendView extends IBaseView {
    void setData(ArrayList<OrderListMode> listModes);
}
