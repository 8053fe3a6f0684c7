package com.selvolio.eggplant.entity;

/** 诊疗记录 */
public class ChatMessage {
	private String avatar;
	private String chatId;
	private String content;
	private String duration;
	private String extra1;
	private String extra2;
	private String fileName;
	private String fileUrl;
	private String groupId;
	private String msgId;
	private String msgType;
	private String nickname;
	private String readFlag;
	private String receiverId;
	private String sendTime;
	private String senderId;
	private String status;
	private String thumbUrl;
	private String token;
	private String version;

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getChatId() {
		return chatId;
	}

	public String getContent() {
		return content;
	}

	public String getDuration() {
		return duration;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
