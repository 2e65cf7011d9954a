/*
 * View contract extending IBaseView for a paged GoodsMode list: one method appends, one replaces
 * and one signals completion. It also receives picked LocalMedia items for opening a publish
 * screen.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.ui.base.IBaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface IFocusView extends IBaseView {
    void setData(ArrayList<GoodsMode> data);
    void setNewData(ArrayList<GoodsMode> data);
    void loadFinish();
    void intentToPublishActivity(ArrayList<LocalMedia> result);
}
