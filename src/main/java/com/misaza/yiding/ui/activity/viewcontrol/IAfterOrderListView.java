/*
 * Extends IBaseView with a single setData callback that carries an ArrayList of AfterSalesListMode
 * entries to the implementer.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.AfterSalesListMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IAfterOrderListView extends IBaseView {
    void setData(ArrayList<AfterSalesListMode> afterSalesListModels);
}
