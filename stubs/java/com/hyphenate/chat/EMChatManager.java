package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the chat SDK's chat manager (com.hyphenate.chat.EMChatManager): in-process, no
 * network. Conversations are kept in memory per signed-in user, keyed by the other user. A sent
 * message is stored in the sender's conversation and delivered, unread, to the recipient's.
 */
public class EMChatManager {
    // owner -> (other user -> conversation)
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    // conversations taken off the list with their messages kept: deleteConversation(user, false)
    private final Map<String, Map<String, EMConversation>> kept = new HashMap<>();

    private static Map<String, EMConversation> of(Map<String, Map<String, EMConversation>> store, String owner) {
        Map<String, EMConversation> map = store.get(owner);
        if (map == null) {
            map = new HashMap<>();
            store.put(owner, map);
        }
        return map;
    }

    private EMConversation conversation(String owner, String username) {
        Map<String, EMConversation> mine = of(conversations, owner);
        EMConversation conversation = mine.get(username);
        if (conversation == null) {
            conversation = of(kept, owner).remove(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
            }
            mine.put(username, conversation);
        }
        return conversation;
    }

    /** Everything is already in memory. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(of(conversations, EMClient.getInstance().getCurrentUser()));
    }

    public synchronized EMConversation getConversation(String username) {
        return conversation(EMClient.getInstance().getCurrentUser(), username);
    }

    public synchronized void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.status = EMMessage.Status.FAIL;
            return;
        }
        conversation(message.getFrom(), message.getTo()).add(message);
        message.status = EMMessage.Status.SUCCESS;
        if (!message.getTo().equals(message.getFrom())) {
            conversation(message.getTo(), message.getFrom()).add(message.receivedCopy());
        }
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        String owner = EMClient.getInstance().getCurrentUser();
        EMConversation conversation = of(conversations, owner).remove(username);
        if (deleteMessages) {
            of(kept, owner).remove(username);
        } else if (conversation != null) {
            of(kept, owner).put(username, conversation);
        }
        return conversation != null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : of(conversations, EMClient.getInstance().getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
