package com.selvolio.eggplant.entity;

/** 诊疗明细项 */
public class Announcement {
	private String address;
	private String content;
	private String endTime;
	private String imageUrl;
	private String linkUrl;
	private String phone;
	private String startTime;
	private String title;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
