package com.selvolio.eggplant.adapter;

import android.widget.TextView;

/**
 * View cache for a row with a title text and a content text.
 */
class GuideHolder {
	TextView titleView;
	TextView contentView;
	
}
