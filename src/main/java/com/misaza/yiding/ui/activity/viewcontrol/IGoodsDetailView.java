/*
 * Extends IBaseView with a setter for the full GoodsDetailsMode, one for a list of CommentMode
 * reviews, a collect flag and two signals that take no arguments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IGoodsDetailView extends IBaseView {
    void setData(GoodsDetailsMode goodsDetailsMode);
    void updateReview(ArrayList<CommentMode> reviews);
    /**
     * Takes the collect state as a boolean, and no error detail is passed with it.
     */
    void setCollectSuccess(boolean isCollect);
    void addToShoppingCart();
    void intentToCommitOrder();

}
