/*
 * Extends IBaseView with setData for a list of GoodsAuthorMode entries and a refresh callback that
 * takes no arguments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.GoodsAuthorMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IObservableView extends IBaseView {
    void setData(ArrayList<GoodsAuthorMode>data);
    void refresh();
}
