/*
 * Caches the single title view of one work row for reuse.
 */
package com.selvolio.eggplant.adapter;

import android.widget.TextView;

class WorkHolder {
	TextView titleView;
	
}
