/*
 * Bundles the items of one processing order with an image string and a telephone string. setItems
 * copies the given list, so later changes to the caller's list are not seen, and a null list
 * throws NullPointerException.
 */
package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 加工单明细 */
public class ProcessDetail {
	private ArrayList<ProcessItem> items;
	private String image;
	private String tel;

	public void setItems(List<ProcessItem> items) {
		this.items = new ArrayList<ProcessItem>(items);
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public ArrayList<ProcessItem> getItems() {
		return items;
	}

	public String getImage() {
		return image;
	}

	public String getTel() {
		return tel;
	}
}
