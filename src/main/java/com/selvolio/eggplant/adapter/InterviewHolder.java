package com.selvolio.eggplant.adapter;

import android.widget.TextView;

/**
 * View cache for a row with a title text and a content text.
 */
class InterviewHolder {
	final VisitAdapter2 adapter;
	TextView titleView;
	TextView contentView;

	InterviewHolder(VisitAdapter2 adapter) {
		this.adapter = adapter;
	}
}
