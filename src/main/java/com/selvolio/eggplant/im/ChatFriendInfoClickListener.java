/*
 * Click handler on the chat screen that opens FriendInfoActivity for the current chat partner. It
 * converts the activity's targetId with IdCodec.fromJid and passes the result as the "Id" extra.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.view.View;

import com.selvolio.eggplant.util.IdCodec;

class ChatFriendInfoClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;
    
    ChatFriendInfoClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

	@Override
	public void onClick(View v) {
        Intent friendInfo = new Intent();
        friendInfo.putExtra("Id", IdCodec.fromJid(chatActivity.targetId));
        friendInfo.setClass(chatActivity.context, FriendInfoActivity.class);        
        chatActivity.startActivity(friendInfo);		
	}

}
