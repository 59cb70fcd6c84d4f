package com.hyphenate.easeui;

/**
 * Stand-in for the chat UI kit's constants (com.hyphenate.easeui.EaseConstant): in-process, no network.
 */
public class EaseConstant {
    /** Argument of EaseChatFragment: the user to chat with (the app's intents use the same "userId"). */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
}
