/*
 * Holds a work content row's title view so recycled rows skip the lookup.
 */
package com.selvolio.eggplant;

import android.widget.CheckedTextView;

class WorkContentViewHolder {
	
	CheckedTextView title;
	final WorkContentAdapter adapter;
	
	WorkContentViewHolder(WorkContentAdapter adapter_){
		adapter = adapter_;
	}
	
}
