/*
 * Both callbacks come from XListView's touch, click and scroll handling; each stays in progress
 * until the caller answers with stopRefresh or stopLoadMore.
 */
package com.selvolio.eggplant.util;

/**
 * XListView的下拉刷新和加载更多回调
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
