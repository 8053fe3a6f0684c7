package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 工作时长和工作内容 */
public class RecordDetail {
	private ArrayList<WorkContent> entries;
	private Map<String, String> extras;
	private Map<String, String> headers;
	private String subtitle;
	private String title;

	public void setEntries(List<WorkContent> entries) {
		this.entries = new ArrayList<WorkContent>(entries);
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Map<String, String> getExtras() {
		return extras;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public ArrayList<WorkContent> getEntries() {
		return entries;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}
}
