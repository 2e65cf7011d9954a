/*
 * View contract extending IBaseView that takes CommentMessageMode rows and a signal that loading
 * has finished.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.CommentMessageMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface ICommentMessageView extends IBaseView {
    void setData(ArrayList<CommentMessageMode> data);
    void loadFinish();
}
