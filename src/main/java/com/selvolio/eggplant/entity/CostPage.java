/*
 * Adds to Page a total price kept as text and returned as set; nothing here sums the items.
 */
package com.selvolio.eggplant.entity;

/** 一页费用及其分页，另带总价 */
public class CostPage<T> extends Page<T> {
	private String totalPrice;

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTotalPrice() {
		return totalPrice;
	}
}
