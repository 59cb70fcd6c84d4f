package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the chat SDK's message (com.hyphenate.chat.EMMessage): in-process, no network.
 * Text messages with extra attributes only.
 */
public class EMMessage {
    public enum Type { TXT }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private final String from;
    private final String to;
    private final String text;
    private final Direct direct;
    private final long msgTime;
    private final Map<String, Object> attributes = new HashMap<>();
    volatile Status status = Status.CREATE;
    volatile boolean unread;

    private EMMessage(String from, String to, String text, Direct direct, long msgTime) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.direct = direct;
        this.msgTime = msgTime;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content, Direct.SEND,
                System.currentTimeMillis());
    }

    /** The copy the recipient's conversation gets. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(from, to, text, Direct.RECEIVE, msgTime);
        copy.attributes.putAll(attributes);
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * An unset attribute gives null here; the SDK's one-argument form throws HyphenateException
     * instead.
     */
    public String getStringAttribute(String name) {
        Object value = attributes.get(name);
        return value == null ? null : value.toString();
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Always TXT here; the SDK also has image, voice, video, location, file and command types.
     */
    public Type getType() {
        return Type.TXT;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
