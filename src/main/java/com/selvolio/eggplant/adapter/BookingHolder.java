/*
 * Caches the six text views of one booking row for recycling.
 */
package com.selvolio.eggplant.adapter;

import android.widget.TextView;

class BookingHolder {
	TextView timeView;
	TextView startTimeView;
	TextView endTimeView;
	TextView nameView;
	TextView contentView;
	TextView statusView;
	
}
