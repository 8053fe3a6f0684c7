package com.selvolio.eggplant.adapter;

import android.widget.TextView;

import com.selvolio.eggplant.view.CircularImage;

/**
 * Caches the child views of one recent-chat row, stored as the row's tag by
 * RecentChartAdapter.getView.
 */
class RecentChartViewHolder {
	/**父对象*/
	final RecentChartAdapter adapter;
	
	/**头像*/
	CircularImage avatar;
	/** 姓名 */
	TextView nameView;
	/** 最近消息 */
	TextView messageView;
	/**聊天时间*/
	TextView timeView;
	
	/**消息未读*/
	TextView unreadBadge;
	
	/**
	 * 初始化
	 * @param adapter 父对象
	 * */
	RecentChartViewHolder(RecentChartAdapter adapter) {
		this.adapter = adapter;
	}
}
