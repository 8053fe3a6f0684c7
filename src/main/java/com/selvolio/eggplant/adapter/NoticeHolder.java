/*
 * Caches one notice row's icon, title, content, date and unread badge views.
 */
package com.selvolio.eggplant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeHolder {

	public ImageView iconView;
	public TextView titleView;
	public TextView contentView;
	public TextView dateView;
	public TextView badgeView;

}
