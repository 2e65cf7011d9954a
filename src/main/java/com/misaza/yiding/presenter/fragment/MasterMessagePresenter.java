package com.misaza.yiding.presenter.fragment;

import android.net.Uri;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.MasterMessagefragment;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * Presenter for the chats page: builds the RongIM conversation list it hosts and reloads it.
 */
public class MasterMessagePresenter extends BasePresenter<MasterMessagefragment> {

    /**
     * Returns the list fragment already made, or a new one set to list the private chats.
     */
    public ConversationListFragment initConversationList(ConversationListFragment fragment) {
        if (fragment == null) {
            fragment = new ConversationListFragment();
            setUri(fragment);
        }
        return fragment;
    }

    /**
     * 获取会话列表
     */
    public void getChatList() {
        getView().updateMessages(RongIM.getInstance().getConversationList());
    }

    /**
     * Points the list at the private chats, which also reloads it.
     */
    public void setUri(ConversationListFragment fragment) {
        Uri uri = Uri.parse("rong://" + getView().getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.name().toLowerCase(Locale.US), "false")
                .build();
        fragment.setUri(uri);
    }
}
