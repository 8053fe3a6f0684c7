/*
 * One callback, handed the position of the newly selected item.
 */
package com.selvolio.eggplant.listener;

/**
 * 页面切换回调
 */
public interface IndexListener {
	void onSelect(int position);
}
