package com.selvolio.eggplant.adapter;

import android.widget.TextView;

import com.selvolio.eggplant.view.CircularImage;

/**
 * Caches the child views of one doctor row, stored as the row's tag by DoctorAdapter.getView.
 */
class DoctorViewHolder {
	/**父对象*/
	final DoctorAdapter adapter;
	
	/**头像*/
	CircularImage avatar;
	/**姓名*/
	TextView nameView;
	/**医生状态*/
	TextView statusView;
	
	/**
	 * 初始化
	 * @param adapter 父对象
	 * */
	DoctorViewHolder(DoctorAdapter adapter) {
		this.adapter = adapter;
	}
}
