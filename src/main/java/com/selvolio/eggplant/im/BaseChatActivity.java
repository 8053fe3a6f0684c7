/*
 * Base for chat screens with one contact. onCreate opens a Smack chat with the JID from the "to"
 * extra. onResume loads the newest page of stored messages and listens for "roster.newmessage"
 * broadcasts, and onPause stops listening. Sent and appended messages are stamped with the current
 * time, added to the shared messages list, saved through ChatMessageStore and then handed to the
 * subclass's refreshMessages, in that order.
 */
package com.selvolio.eggplant.im;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.service.ChatMessageStore;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.util.CalendarUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class BaseChatActivity extends BaseActivity {
    private static int pageSize = 10;

    /**
     * Null until the first onResume, then replaced on every onResume by a fresh list from the
     * store; sendMessage and appendMessage add to whichever list is current.
     */
    List messages = null;

    private Chat chatSession = null;

    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * screen is in the foreground.
     */
    private BroadcastReceiver newMessageReceiver = new NewMessageReceiver(this);


    protected List getMessages() {
        return this.messages;
    }


    protected abstract void refreshMessages(List messages);

    protected abstract void saveLoginConfig(IMMessage message);

    /**
     * The network send comes first, so if it throws XMPPException the message is neither listed
     * nor saved. The same time string goes into the "immessage.time" packet property and the
     * stored record. This needs chatSession, which exists only when onCreate got a "to" extra.
     */
    protected void sendMessage(String text, int type) throws XMPPException {
        String timeStr = CalendarUtils.format(Calendar.getInstance(),"yyyy-MM-dd HH:mm:ss");
        Message message = new Message();
        message.setProperty("immessage.time", timeStr);
        message.setBody(text);

        chatSession.sendMessage(message);
        IMMessage newMessage = new IMMessage();
        newMessage.setDirection(1);
        newMessage.setSender(chatSession.getParticipant());
        newMessage.setContent(text);
        newMessage.setTime(timeStr);
        newMessage.setType(type);


        messages.add(newMessage);

        ChatMessageStore.getInstance(context).saveMessage(newMessage);

        refreshMessages(messages);
    }

    /**
     * Works like sendMessage but sends nothing over XMPP: the message is only listed, stored and
     * redrawn, still with direction 1 and the participant as sender.
     */
    protected void appendMessage(String text,int type){
        String timeStr = CalendarUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
        IMMessage newMessage = new IMMessage();
        newMessage.setDirection(1);
        newMessage.setSender(chatSession.getParticipant());
        newMessage.setContent(text);
        newMessage.setTime(timeStr);
        newMessage.setType(type);

        messages.add(newMessage);

        ChatMessageStore.getInstance(context).saveMessage(newMessage);

        refreshMessages(messages);
    }

    protected String targetId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        targetId = getIntent().getStringExtra("to");
        if(targetId!=null){
            XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
            chatSession = connection.getChatManager().createChat(targetId,null);
        }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(newMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // All of this runs before super.onResume, so a subclass that calls super.onResume first,
        // as ChatActivity does, sees the fresh list. Sorting uses IMMessage's natural order and is
        // skipped for a null or empty result.
        messages = ChatMessageStore.getInstance(context).loadMessages(targetId, 1, pageSize);
        if(messages!=null && messages.size()>0){
            Collections.sort(messages);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.newmessage");
        registerReceiver(newMessageReceiver, filter);

        // The contact's notices are marked read with status 0 each time the screen resumes.
        NoticeStore.getInstance(context).markRead(targetId, Integer.valueOf(0));
        super.onResume();
    }


}
