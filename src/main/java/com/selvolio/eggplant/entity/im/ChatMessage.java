/*
 * Holds the data for one row of the recent-chat list. unreadCount is a boxed Integer, so it can be
 * null, and callers that unbox it must handle that case.
 */
package com.selvolio.eggplant.entity.im;

/** 最近聊天列表的一行：一个联系人的最后一条消息和未读数 */
public class ChatMessage {
	/** 联系人的纯JID */
	private String userId;
	private String content;
	/** yyyy-MM-dd HH:mm:ss */
	private String time;
	private Integer unreadCount;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(Integer unreadCount) {
		this.unreadCount = unreadCount;
	}
}
