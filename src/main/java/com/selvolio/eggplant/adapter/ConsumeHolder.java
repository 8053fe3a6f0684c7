/*
 * Caches one cost row's price and time views for reuse.
 */
package com.selvolio.eggplant.adapter;

import android.widget.TextView;

class ConsumeHolder {
	TextView consumeView;
	TextView timeView;

}
