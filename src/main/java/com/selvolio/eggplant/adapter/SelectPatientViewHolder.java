package com.selvolio.eggplant.adapter;

import android.widget.TextView;

import com.selvolio.eggplant.view.CircularImage;

/**
 * Caches the child views of one selectable patient row, stored as the row's tag.
 */
class SelectPatientViewHolder {
	/**父对象*/
	final SelectPatientAdapter adapter;
	
	/**头像*/
	CircularImage avatar;
	/**姓名*/
	TextView nameView;
	/**电话*/
	TextView telView;
	
	/**
	 * 初始化
	 * @param adapter 父对象
	 * */
	SelectPatientViewHolder(SelectPatientAdapter adapter) {
		this.adapter = adapter;
	}
}
