/*
 * Extends IBaseView with setters for tags and picked images, and with callbacks to add and delete
 * pictures.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.TagMode;
import com.misaza.yiding.ui.base.IBaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Uses bean.TagMode; addPicture gets a limit.
 */
public interface IReviewOrderView extends IBaseView {

    void setTagDatas(ArrayList<TagMode> tagDatas);

    void refreshAdapter(ArrayList<LocalMedia> images);

    void addPicture(int maxSelectNum);

    /**
     * Takes the position of one image as an int; IApplyAfterSalesView and IPublishGoodsView
     * declare the same method.
     */
    void deleteImage(int position);
}
