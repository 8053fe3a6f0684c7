package com.selvolio.eggplant.adapter;

import android.widget.TextView;

import com.selvolio.eggplant.view.CircularImage;

/**
 * Caches the child views of one patient row. PatientAdapter.getView stores it as the row's tag and
 * reads it back when the row is reused.
 */
class PatientViewHolder {
	/**父对象*/
	final PatientAdapter adapter;
	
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
	PatientViewHolder(PatientAdapter adapter) {
		this.adapter = adapter;
	}
}
