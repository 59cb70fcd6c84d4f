package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat UI kit's chat screen (com.hyphenate.easeui.ui.EaseChatFragment):
 * in-process, no network. Shows the conversation with the user named by the argument
 * EaseConstant.EXTRA_USER_ID, sends typed texts through EMClient, shows extend-menu items and asks
 * the listener's custom row provider for rows.
 */
public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        /**
         * Never called here, since rows show no avatar; the UI kit calls it when a row's avatar is
         * tapped.
         */
        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected EaseTitleBar titleBar;
    protected ListView listView;
    protected EaseChatInputMenu inputMenu;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatFragmentListener chatFragmentListener;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener =
            new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View view) {
                    if (chatFragmentListener != null) {
                        // The boolean result is dropped; in the UI kit, false lets the fragment
                        // run its own built-in menu items.
                        chatFragmentListener.onExtendMenuItemClick(itemId, view);
                    }
                }
            };
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        root.addView(titleBar);
        listView = new ListView(getActivity());
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(getActivity());
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the user id is read and EXTRA_CHAT_TYPE is ignored, so every chat is one-to-one;
        // the UI kit also handles group and chat-room chats.
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messageAdapter = new MessageAdapter(chatFragmentListener == null ? null : chatFragmentListener.onSetCustomChatRowProvider());
        listView.setAdapter(messageAdapter);
        refreshMessages();
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
    }

    /** The stand-in has no built-in extend-menu items. */
    protected void registerExtendMenuItem() {
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    private void refreshMessages() {
        messages.clear();
        // Every message is shown at once; the UI kit loads them a page at a time as the user
        // scrolls up.
        messages.addAll(conversation.getAllMessages());
        messageAdapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter implements EaseChatRow.MessageListItemClickListener {
        private final EaseCustomChatRowProvider provider;

        MessageAdapter(EaseCustomChatRowProvider provider) {
            this.provider = provider;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            // A custom type is used as the view type as it is; the UI kit adds the count of its
            // own built-in row types to it.
            return provider == null ? 0 : provider.getCustomChatRowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null && getItemViewType(position) != 0) {
                row = provider.getCustomChatRow(message, position, this);
            }
            if (row == null) {
                row = new TextChatRow(getActivity(), message, position, this);
            }
            row.setUpView(message, position, this);
            return row;
        }

        @Override
        public boolean onBubbleClick(EMMessage message) {
            return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {
            if (chatFragmentListener != null) {
                chatFragmentListener.onMessageBubbleLongClick(message);
            }
        }
    }

    /** The plain text row: sent texts on the right, received ones on the left. */
    private static class TextChatRow extends EaseChatRow {
        private TextView content;

        TextChatRow(android.content.Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflatView() {
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad / 2, pad, pad / 2);
            content = new TextView(context);
            content.setPadding(pad, pad, pad, pad);
            content.setTextColor(Color.BLACK);
            addView(content);
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onUpdateView() {
        }

        /**
         * Only the text and its side are shown; the UI kit's rows also show an avatar, a time
         * stamp and the send status.
         */
        @Override
        protected void onSetUpView() {
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            setGravity(sent ? Gravity.END : Gravity.START);
            content.setBackgroundColor(sent ? 0xFFB3E5FC : 0xFFEEEEEE);
            content.setText(message.getText());
        }

        @Override
        protected void onBubbleClick() {
        }
    }
}
