/*
 * Caches one visit row's patient name and time views for reuse.
 */
package com.selvolio.eggplant.adapter;

import android.widget.TextView;

class VisitHolder {
	TextView nameView;
	TextView timeView;
	
}
