package com.selvolio.eggplant.entity;

/** 一页数据及其分页，另带一个标题 */
public class TitledItems<T> extends DayItems<T> {
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
