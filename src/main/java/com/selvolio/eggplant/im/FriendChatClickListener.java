/*
 * Click handler that opens ChatHistoryActivity for the friend id given at construction. The id is
 * turned into a JID with IdCodec.toJid and passed as the "to" extra.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.view.View;

import com.selvolio.eggplant.util.IdCodec;

class FriendChatClickListener implements View.OnClickListener {
	private final String friendId;
	final FriendInfoActivity friendInfo;
	
	FriendChatClickListener(FriendInfoActivity activity, String friendId) {
		this.friendInfo = activity;
		this.friendId = friendId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(friendInfo.activityContext, ChatHistoryActivity.class);
		intent.putExtra("to", IdCodec.toJid(friendId));	
		friendInfo.startActivity(intent);
	}

}
