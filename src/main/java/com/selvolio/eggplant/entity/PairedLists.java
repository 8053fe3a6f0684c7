package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** left为有预约的日期，right为预约 */
public class PairedLists {
	private List<String> left;
	private ArrayList<Booking> right;

	public void setLeft(List<String> left) {
		this.left = left;
	}

	public void setRight(List<Booking> right) {
		this.right = new ArrayList<Booking>(right);
	}

	public List<String> getLeft() {
		return left;
	}

	public ArrayList<Booking> getRight() {
		return right;
	}
}
