/*
 * Adds the app's own chat string constants to those inherited from EaseConstant, so one class
 * exposes both sets; the values are fixed tags with no logic.
 */
package com.belvetor.houseapp.utils.hxUtil;

import com.hyphenate.easeui.EaseConstant;

/**
 * 环信常量类
 */
public class Constant extends EaseConstant {
	// 账号在别处登录
	public static final String ACCOUNT_CONFLICT = "conflict";
	public static final String ACCOUNT_REMOVED = "account_removed";

	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";

	// robot
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

}
