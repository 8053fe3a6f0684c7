/*
 * Holds the paging numbers for a Page. Both default to 0, and the setters accept any int without
 * checking currentPage against totalPages.
 */
package com.selvolio.eggplant.entity;

/** 分页：当前页和总页数 */
public class Range {
	private int totalPages;
	private int currentPage;

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}
}
