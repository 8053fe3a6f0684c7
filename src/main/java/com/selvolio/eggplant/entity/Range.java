package com.selvolio.eggplant.entity;

/** 分页：start为当前页，end为总页数 */
public class Range {
	private int end;
	private int start;

	public void setEnd(int end) {
		this.end = end;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
