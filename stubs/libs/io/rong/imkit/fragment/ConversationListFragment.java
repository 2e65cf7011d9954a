package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongIM's ConversationListFragment (io.rong.imkit.fragment), which no registry
 * serves: lists the in-memory conversations, newest first. Each row shows the partner's cached
 * name (RongIM.refreshUserInfoCache), else the target id, and the latest message's summary; a
 * tap opens the chat with RongIM.startPrivateChat. "暂无会话" when there is none. The list is
 * reloaded in onResume and on every setUri call.
 */
public class ConversationListFragment extends Fragment {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The Uri would name the conversation types to list. Only private chats exist here, so it is
     * not read; the call reloads the list.
     */
    public void setUri(Uri uri) {
        refresh();
    }

    private void refresh() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        for (final Conversation conversation : RongIM.getInstance().getConversationList()) {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            final String title = user != null && user.getName() != null ? user.getName() : conversation.getTargetId();
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 16, 24, 16);
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            row.addView(titleView);
            TextView summaryView = new TextView(getContext());
            summaryView.setText(summaryOf(conversation.getLatestMessage()));
            row.addView(summaryView);
            row.setOnClickListener(v -> RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), title));
            list.addView(row);
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无会话");
            list.addView(empty);
        }
    }

    /** The registered provider's summary; else a text message's text; else "[ClassName]". */
    @SuppressWarnings("unchecked")
    static CharSequence summaryOf(MessageContent content) {
        IContainerItemProvider.MessageProvider<MessageContent> provider =
                (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return "[" + content.getClass().getSimpleName() + "]";
    }
}
