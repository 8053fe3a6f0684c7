/*
 * Caches one case row's time, status and doctor views for reuse.
 */
package com.selvolio.eggplant.adapter;

import android.widget.TextView;

class CaseHolder {

	TextView timeView;
	TextView statusView;
	TextView doctorView;

}
