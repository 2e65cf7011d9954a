/*
 * Extends IBaseView with one setData callback that takes a single MasterInfoBean.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.MasterInfoBean;
import com.misaza.yiding.ui.base.IBaseView;

public interface IMasterCenterView extends IBaseView {
    void setData(MasterInfoBean masterInfoBean);
}
