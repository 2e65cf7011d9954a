/*
 * View contract extending IBaseView that receives a list of MasterCategoryListMode entries.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IFoundView extends IBaseView {
    void setData(ArrayList<MasterCategoryListMode> listModes);
}
