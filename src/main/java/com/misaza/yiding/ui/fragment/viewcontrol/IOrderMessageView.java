/*
 * View contract extending IBaseView that receives OrderMessageBean rows and a signal that
 * refreshing has finished.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.OrderMessageBean;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IOrderMessageView extends IBaseView {
    void setData(ArrayList<OrderMessageBean> data);
    void refreshFinish();
}
