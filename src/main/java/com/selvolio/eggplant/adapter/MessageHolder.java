/*
 * Caches one message row's title and its status and arrow icons.
 */
package com.selvolio.eggplant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder {
	TextView titleView;
	ImageView statusImage;
	ImageView arrowImage;
	
}
