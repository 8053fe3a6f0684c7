/*
 * Closes the friend info screen when its back control is clicked; no result is set.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class FriendInfoBackListener implements View.OnClickListener {
	
	final FriendInfoActivity activity;
	
	FriendInfoBackListener(FriendInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
