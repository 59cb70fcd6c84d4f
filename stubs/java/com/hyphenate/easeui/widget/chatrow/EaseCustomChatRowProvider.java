package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the chat UI kit's custom row provider
 * (com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider). Custom row types are numbered
 * from 1; 0 means the message gets the plain text row.
 */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
