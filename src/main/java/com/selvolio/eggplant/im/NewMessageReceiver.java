/*
 * Broadcast receiver for a chat screen that reacts only to "roster.newmessage" broadcasts whose
 * IMMessage sender equals the host's targetId. It appends the message to the host's list, passes
 * it to host.saveLoginConfig and redraws the list through refreshMessages. Messages from other
 * senders are ignored.
 */
package com.selvolio.eggplant.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvolio.eggplant.entity.im.IMMessage;

class NewMessageReceiver extends BroadcastReceiver {
    final BaseChatActivity host;
    
    NewMessageReceiver(BaseChatActivity activity) {
        this.host = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        IMMessage message = (IMMessage) intent.getParcelableExtra("immessage.key");
        if ("roster.newmessage".equals(action) && message.getSender().equals(host.targetId)) {
            this.host.messages.add(message);
            host.saveLoginConfig(message);
            host.refreshMessages(this.host.messages);
        }
    }
}
