/*
 * Caches one friend row's avatar, name and phone views for reuse.
 */
package com.selvolio.eggplant.adapter;

import android.widget.TextView;

import com.selvolio.eggplant.view.CircularImage;

class FriendHolder {
	CircularImage avatarView;
	TextView nameView;
	TextView telView;
	
}
