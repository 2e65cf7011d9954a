/*
 * View contract extending IBaseView for a GoodsMode list, with separate append and replace methods
 * and a completion signal.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IGoodsShareView extends IBaseView {
    void setData(ArrayList<GoodsMode> data);
    void setNewData(ArrayList<GoodsMode> data);
    void loadFinish();
}
