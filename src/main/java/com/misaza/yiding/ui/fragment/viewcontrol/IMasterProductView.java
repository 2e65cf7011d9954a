/*
 * View contract extending IBaseView that receives a list of CollectListBean rows.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.CollectListBean;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IMasterProductView extends IBaseView {
    void setListData(ArrayList<CollectListBean> data);
}
