/*
 * Extends IBaseView with three setters, for a description, a list of profile modules and the
 * reviews, plus a focus flag.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.MasterDescriptionMode;
import com.misaza.yiding.bean.resp.MasterProfileMode;
import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IMasterDetailView extends IBaseView {
    /**
     * MasterDescriptionMode comes from the bean package, not from bean.resp like the other types
     * used here.
     */
    void updataMasterDescribe(MasterDescriptionMode mode);
    void updataMasterModule(ArrayList<MasterProfileMode> modes);
    /**
     * Reviews arrive as one MasterReviewMode object rather than a list, matching the first
     * updateReviews in IRecieveCommentView.
     */
    void updateReviews(MasterReviewMode reviews);
    void setFocusStatus(boolean isFocus);

}
