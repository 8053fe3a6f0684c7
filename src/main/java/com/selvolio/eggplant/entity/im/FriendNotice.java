/*
 * Holds one notice row and is Serializable so it can be stored or passed as a serialized object.
 * Its natural order puts the newest notice first.
 */
package com.selvolio.eggplant.entity.im;

import java.io.Serializable;

/** 通知表的一行：好友申请（type 1）、系统消息（type 2）或收到的聊天（type 3）；按时间从新到旧排序 */
public class FriendNotice implements Serializable, Comparable<FriendNotice> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String content;
	private String title;
	/** 发送方的纯JID */
	private String noticeFrom;
	private String noticeTo;
	private Integer type;
	/** 1 未读或待处理，0 已读或已处理 */
	private Integer status;
	/** yyyy-MM-dd HH:mm:ss */
	private String noticeTime;
	private String nickName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFrom() {
		return noticeFrom;
	}

	public void setNoticeFrom(String noticeFrom) {
		this.noticeFrom = noticeFrom;
	}

	public String getNoticeTo() {
		return noticeTo;
	}

	public void setNoticeTo(String noticeTo) {
		this.noticeTo = noticeTo;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Turns the boxed status into an int and treats a missing status as 0, meaning read, so a
	 * notice without a status never counts as unread.
	 */
	public int getUnread() {
		return status == null ? 0 : status.intValue();
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public String getNickname() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Compares the other notice's time with this one's, which reverses the natural order so that
	 * sorting lists the newest first. The fixed, zero-padded time format makes string order equal
	 * time order. A null noticeTime on either notice throws NullPointerException.
	 */
	@Override
	public int compareTo(FriendNotice another) {
		return another.noticeTime.compareTo(noticeTime);
	}
}
