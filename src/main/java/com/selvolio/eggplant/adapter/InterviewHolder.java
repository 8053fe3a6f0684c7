package com.selvolio.eggplant.adapter;

import android.widget.TextView;

/**
 * View cache for an interview row: its time and the patient's name.
 */
class InterviewHolder {
	final VisitAdapter2 adapter;
	TextView timeView;
	TextView nameView;

	InterviewHolder(VisitAdapter2 adapter) {
		this.adapter = adapter;
	}
}
