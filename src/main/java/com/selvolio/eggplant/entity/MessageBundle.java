package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 治疗明细 */
public class MessageBundle {
	private ArrayList<Announcement> files;
	private ArrayList<Announcement> images;
	private ArrayList<Announcement> links;
	private ChatMessage message;
	private ArrayList<Announcement> tags;
	private ArrayList<Announcement> videos;

	public void setFiles(List<Announcement> files) {
		this.files = new ArrayList<Announcement>(files);
	}

	public void setImages(List<Announcement> images) {
		this.images = new ArrayList<Announcement>(images);
	}

	public void setLinks(List<Announcement> links) {
		this.links = new ArrayList<Announcement>(links);
	}

	public void setMessage(ChatMessage message) {
		this.message = message;
	}

	public void setTags(List<Announcement> tags) {
		this.tags = new ArrayList<Announcement>(tags);
	}

	public void setVideos(List<Announcement> videos) {
		this.videos = new ArrayList<Announcement>(videos);
	}

	public ChatMessage getMessage() {
		return message;
	}

	public ArrayList<Announcement> getImages() {
		return images;
	}

	public ArrayList<Announcement> getVideos() {
		return videos;
	}

	public ArrayList<Announcement> getFiles() {
		return files;
	}

	public ArrayList<Announcement> getLinks() {
		return links;
	}

	public ArrayList<Announcement> getTags() {
		return tags;
	}
}
