/*
 * View contract extending IBaseView that receives a list of Conversation objects from the
 * io.rong.imlib library.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IMasterMessageView extends IBaseView {
    void updateMessages(List<Conversation> conversationList);
}
