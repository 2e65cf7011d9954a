/*
 * Extends IBaseView with callbacks for a list of tags, a list of CommentMode reviews and a signal
 * that loading more has ended.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.bean.resp.TagMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IGoodsCommentView extends IBaseView {
    void updateTags(ArrayList<TagMode> tags);

    void updateReviews(ArrayList<CommentMode> reviews);
    /**
     * Takes no data and only marks the end of a load-more round; IRecieveCommentView declares the
     * same signal.
     */
    void loadMoreFinish();
}
