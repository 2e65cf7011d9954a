/*
 * Extends IBaseView with a setter for a list of GoodsMode entries and a callback that carries
 * picked media.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.ui.base.IBaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface IMyGoodsView extends IBaseView {
    void setData(ArrayList<GoodsMode> data);

    /**
     * Takes a list of LocalMedia from the picture library, the same type that refreshAdapter uses
     * in IPublishGoodsView.
     */
    void intentToPublishActivity(ArrayList<LocalMedia> selectList);
}
