package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 加工单明细 */
public class SummaryList {
	private ArrayList<Contact> items;
	private String summary;
	private String title;

	public void setItems(List<Contact> items) {
		this.items = new ArrayList<Contact>(items);
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<Contact> getItems() {
		return items;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}
}
