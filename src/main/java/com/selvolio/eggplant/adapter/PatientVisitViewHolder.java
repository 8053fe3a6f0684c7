package com.selvolio.eggplant.adapter;

import android.widget.TextView;

/**
 * Caches the status and time views of one visit row, stored as the row's tag.
 */
class PatientVisitViewHolder {
	/**父对象*/
	final PatientVisitAdapter adapter;
	
	/**回访状态*/
	TextView visitStatusView;
	/**回访时间*/
	TextView visitTimeView;
	
	/**
	 * 初始化
	 * @param adapter 父对象
	 * */
	PatientVisitViewHolder(PatientVisitAdapter adapter) {
		this.adapter = adapter;
	}
}
