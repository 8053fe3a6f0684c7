/*
 * Routes roster broadcasts to the RosterActivity that created it. It reads the user and notice
 * extras from every intent up front, then calls the one callback that matches the action. Actions
 * with no matching branch are ignored.
 */
package com.selvolio.eggplant.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.entity.im.User;

class RosterReceiver extends BroadcastReceiver {
    final RosterActivity rosterActivity;
    
    RosterReceiver(RosterActivity activity) {
        rosterActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Extras are read whatever the action, so a callback receives null when the broadcast did
        // not include its extra.
        User user = (User) intent.getParcelableExtra("lovesong_user");
        boolean reconnectState = true;
        FriendNotice notice = (FriendNotice) intent.getSerializableExtra("notice");
        if ("roster.added".equals(action)) {
           rosterActivity.onRosterAdded(user);
        } else if ("roster.deleted".equals(action)) {
            rosterActivity.onRosterDeleted(user);
        } else if ("roster.presence.changed".equals(action)) {
        	rosterActivity.onPresenceChanged(user);
        } else if ("roster.updated".equals(action)) {
        	rosterActivity.onRosterUpdated(user);
        } else if ("roster.subscribe".equals(action)) {
            // A subscribe request passes the sender as a plain string from "roster.subscribe.from"
            // rather than as a User.
            rosterActivity.onSubscribeRequest(intent.getStringExtra("roster.subscribe.from"));
        } else if ("roster.newmessage".equals(action)) {
        	 String noticeId = intent.getStringExtra("noticeId");
        	 rosterActivity.onNewMessage(notice);       
        } else if ("action_reconnect_state".equals(action)) {
           // When the "reconnect_state" extra is missing, the state defaults to true.
           reconnectState = intent.getBooleanExtra("reconnect_state", true);
          rosterActivity.onReconnectState(reconnectState);
       }
    }
}
