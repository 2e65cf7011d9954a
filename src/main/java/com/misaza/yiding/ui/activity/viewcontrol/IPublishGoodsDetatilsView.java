/*
 * Extends IBaseView with one setData callback that takes a single GoodsMode.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.ui.base.IBaseView;

public interface IPublishGoodsDetatilsView extends IBaseView {
    void setData(GoodsMode goods);
}
