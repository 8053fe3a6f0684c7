/*
 * Abstract base for screens that react to roster and message broadcasts. It creates one
 * RosterReceiver in onCreate, registers it for eight actions in onResume and unregisters it in
 * onPause, so only a resumed screen gets callbacks. The receiver maps each broadcast to one of the
 * abstract on-methods that subclasses implement. The class also offers helpers that open a chat
 * with a user and send messages through UserLookup over the shared XMPP connection.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.jivesoftware.smack.XMPPException;

import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.UserLookup;
import com.selvolio.eggplant.service.XmppConnectionManager;

public abstract class RosterActivity extends BaseActivity {
    /**
     * Created once in onCreate and reused across every resume and pause cycle.
     */
    private RosterReceiver rosterReceiver = null;
    protected int index = 0;

    private void registerRosterReceiver() {
        rosterReceiver = new RosterReceiver(this);
    }

    protected abstract void onPresenceChanged(User user);
    
    protected abstract void onRosterUpdated(User user);
    
    protected abstract void onRosterAdded(User user);
    
    protected abstract void onRosterDeleted(User user);
    
    protected abstract void onSubscribeRequest(String with);
    
    protected abstract void onNewMessage(FriendNotice notice);
    
    protected abstract void onReconnectState( boolean stateNeedsMaintain);

    /**
     * Passes the user's JID to ChatActivity under the "to" extra.
     */
    public void openChat(User user) {
        Intent intent = new Intent(this.context, ChatActivity.class);
        intent.putExtra("to", user.getJid());
        startActivity(intent);
    }

    public void sendMessage(User user, String msg) {
        UserLookup.sendMessage(user, msg, XmppConnectionManager.getInstance().getConnection());        
    }
    
    /**
     * Any XMPPException from UserLookup propagates to the caller.
     */
    public void sendSystemMessage(String msg) throws XMPPException {
        UserLookup.sendSystemMessage(msg);        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRosterReceiver();
    }

    @Override
    protected void onPause() {
        // Unregistering pairs with the registration in onResume. Android throws
        // IllegalArgumentException when asked to unregister a receiver that is not registered, so
        // each pause must follow a resume.
        unregisterReceiver(rosterReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // These action strings must match the ones RosterReceiver compares against, or the
        // matching callback never fires.
        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.added");
        filter.addAction("roster.deleted");
        filter.addAction("roster.presence.changed");
        filter.addAction("roster.updated");
        filter.addAction("roster.subscribe");
        filter.addAction("roster.newmessage");
        filter.addAction("action_sys_msg");
        filter.addAction("action_reconnect_state");
        registerReceiver(rosterReceiver,  filter);
        super.onResume();
    }

  
}
