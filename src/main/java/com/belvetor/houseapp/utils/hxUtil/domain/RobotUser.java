/*
 * Chat user that lower-cases the given username before passing it to EaseUser.
 */
package com.belvetor.houseapp.utils.hxUtil.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
