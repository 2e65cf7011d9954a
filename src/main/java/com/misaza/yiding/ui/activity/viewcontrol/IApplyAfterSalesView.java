package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.ApplyReasonBean;
import com.misaza.yiding.ui.base.IBaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * After-sales request screen with reason choices and a picture list addressed by position.
 */
public interface IApplyAfterSalesView extends IBaseView {
    void setReason(ArrayList<ApplyReasonBean> applyReasonBeans);

    /**
     * Takes how many more pictures may be picked, like addPicture in IReviewOrderView and IPublishGoodsView.
     */
    void addPicture(int maxSelectNum);

    void refreshAdapter(ArrayList<LocalMedia> images);

    void deleteImage(int position);
}
