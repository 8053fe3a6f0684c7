/*
 * Cancel button on the friends screen: it sets result code 2 for the caller and then finishes the
 * activity.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class FriendsCancelListener implements View.OnClickListener {
	final FriendsActivity friendsActivity;
	
	FriendsCancelListener(FriendsActivity activity) {
		this.friendsActivity = activity;
	}

	@Override
	public void onClick(View v) {
		friendsActivity.setResult(2);
		friendsActivity.finish(); 
	}

}
