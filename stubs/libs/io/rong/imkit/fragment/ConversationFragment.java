/*
 * Each refresh rebuilds every row from RongIMClient.getMessages, with no adapter or view reuse. A
 * send refreshes at once because the in-memory client stores the message and calls onAttached
 * before posting the result, so the text shows even when disconnected; only the later onError adds
 * a toast. The Uri's last path segment, upper-cased, must name a ConversationType constant, or
 * valueOf throws in onCreateView.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongIM's ConversationFragment (io.rong.imkit.fragment), which no registry serves:
 * the chat screen, placed in the host activity's layout. It reads the conversation from the
 * activity's intent data (rong://<package>/conversation/private?targetId=..&title=.., see RongIM)
 * and shows, oldest first, each message drawn by the provider registered for its content class
 * (newView, bindView, tap -> onItemClick), or as its summary text when there is none; sent
 * messages lean right, received ones left. Below: an input box with "发送", which sends a
 * TextMessage, and the RongExtension plugin bar. Reloaded in onResume and after a send.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        input.setHint("输入消息");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                sendText(text);
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        root.addView(new RongExtension(this, type, targetId));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void sendText(String text) {
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                refresh();
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        List<Message> messages = RongIM.getInstance().getRongIMClient().getMessages(type, targetId);
        for (int i = 0; i < messages.size(); i++) {
            final int position = i;
            final Message message = messages.get(i);
            final MessageContent content = message.getContent();
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            final IContainerItemProvider.MessageProvider<MessageContent> provider =
                    (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getMessageTemplate(content.getClass());
            View item;
            if (provider != null) {
                final UIMessage uiMessage = new UIMessage(message);
                item = provider.newView(getContext(), row);
                provider.bindView(item, position, content, uiMessage);
                item.setOnClickListener(v -> provider.onItemClick(v, position, content, uiMessage));
            } else {
                TextView text = new TextView(getContext());
                text.setText(ConversationListFragment.summaryOf(content));
                item = text;
            }
            row.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
