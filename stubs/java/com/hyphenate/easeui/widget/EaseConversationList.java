package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the chat UI kit's conversation list (com.hyphenate.easeui.widget.EaseConversationList):
 * one row per conversation with the other user's name, the unread count and the last message.
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations == null ? 0 : conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = getItem(position);
            // Rows show only the name, the unread count in brackets and the last text; the UI
            // kit's rows also show an avatar and the time, with the count in a badge.
            int unread = conversation.getUnreadMsgCount();
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                    conversation.getUserName() + (unread > 0 ? " (" + unread + ")" : ""));
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(last == null ? "" : last.getText());
            return convertView;
        }
    };

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
