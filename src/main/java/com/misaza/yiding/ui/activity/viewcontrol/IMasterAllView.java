/*
 * Extends IBaseView with setData, which passes a list of MasterCategoryListMode entries to the
 * implementer.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IMasterAllView extends IBaseView {
    void setData(ArrayList<MasterCategoryListMode> data);
}
