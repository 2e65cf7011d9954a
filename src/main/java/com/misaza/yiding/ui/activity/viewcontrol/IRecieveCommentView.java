/*
 * Extends IBaseView with a load-more signal, a tag setter and two updateReviews overloads.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.bean.resp.TagMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IRecieveCommentView extends IBaseView {
    void loadMoreFinish();

    void updateTags(ArrayList<TagMode> tags);

    /**
     * Two overloads: one takes the whole MasterReviewMode, and the other takes only a list of its
     * nested ReviewBean entries.
     */
    void updateReviews(MasterReviewMode reviews);
    void updateReviews(ArrayList<MasterReviewMode.ReviewBean> reviews);
}
