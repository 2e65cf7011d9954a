/*
 * View contract extending IBaseView that receives category entries and ProductMode rows
 * separately, plus a completion signal.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.MasterCategoryMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IFoundTabView extends IBaseView {
    void setCategory(ArrayList<MasterCategoryMode> data);
    void setData(ArrayList<ProductMode> data);
    void loadCompelte();
}
