/*
 * Holds one page of results of any element type, together with a Range giving the current page and
 * the total page count.
 */
package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 一页数据及其分页 */
public class Page<T> {
	private ArrayList<T> items;
	private Range range;

	public void setItems(List<T> items) {
		this.items = new ArrayList<T>(items);
	}

	public void setRange(Range range) {
		this.range = range;
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public Range getRange() {
		return range;
	}
}
