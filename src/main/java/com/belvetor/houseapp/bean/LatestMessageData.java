/*
 * Holds one message entry as four plain fields with getters and setters and no logic.
 */
package com.belvetor.houseapp.bean;

/**
 * @描述 消息
 * 
 */
public class LatestMessageData {
	private int LatestMessage_Id;// ID
	private String LatestMessage_Detail;// 消息详情
	/**
	 * The time is a String, so its format is whatever the caller supplies, and nothing here parses
	 * or orders by it.
	 */
	private String LatestMessage_AddTime;// 添加时间
	/**
	 * Brief and detail are separate fields; the brief is never cut from the detail here.
	 */
	private String LatestMessage_Brief;//简述
	public int getLatestMessage_Id() {
		return LatestMessage_Id;
	}
	public void setLatestMessage_Id(int latestMessage_Id) {
		LatestMessage_Id = latestMessage_Id;
	}
	public String getLatestMessage_Detail() {
		return LatestMessage_Detail;
	}
	public void setLatestMessage_Detail(String latestMessage_Detail) {
		LatestMessage_Detail = latestMessage_Detail;
	}
	public String getLatestMessage_AddTime() {
		return LatestMessage_AddTime;
	}
	public void setLatestMessage_AddTime(String latestMessage_AddTime) {
		LatestMessage_AddTime = latestMessage_AddTime;
	}
	public String getLatestMessage_Brief() {
		return LatestMessage_Brief;
	}
	public void setLatestMessage_Brief(String latestMessage_Brief) {
		LatestMessage_Brief = latestMessage_Brief;
	}
	
	
}
