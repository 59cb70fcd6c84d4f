package com.hyphenate.easeui.domain;

/**
 * Stand-in for the chat UI kit's user (com.hyphenate.easeui.domain.EaseUser): in-process, no network.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
