/*
 * Listens on the current connection for normal and headline messages, the types the chat service
 * does not take. Each one with a body becomes an unread system notice plus an action_sys_msg
 * broadcast. Attach and detach follow the same static single-listener scheme as the other IM
 * services.
 */
package com.selvolio.eggplant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

import com.selvolio.eggplant.entity.im.FriendNotice;

/**
 * 系统消息：服务器或管理员发来的非聊天消息（normal、headline），存为通知并广播"action_sys_msg"（"notice"）。
 */
public class IMSystemMsgService extends Service {

	private static XMPPConnection attached = null;

	private static PacketListener listener = null;

	/** Listens on that connection from now on, unless it already does. */
	static synchronized void attach(Context context, XMPPConnection connection) {
		if (attached == connection) {
			return;
		}
		detach();
		final Context appContext = context.getApplicationContext();
		listener = new PacketListener() {
			public void processPacket(Packet packet) {
				if (((Message) packet).getBody() != null) {
					receive(appContext, (Message) packet);
				}
			}
		};
		// OrFilter lets either type through one listener, while chat, groupchat and error messages
		// stay out.
		connection.addPacketListener(listener, new OrFilter(new MessageTypeFilter(Message.Type.normal),
				new MessageTypeFilter(Message.Type.headline)));
		attached = connection;
	}

	static synchronized void detach() {
		if (attached != null) {
			attached.removePacketListener(listener);
			attached = null;
		}
	}

	static void receive(Context context, Message message) {
		FriendNotice notice = new FriendNotice();
		notice.setType(NoticeStore.TYPE_SYSTEM);
		notice.setStatus(1);
		// A subject, when present, becomes the title, so system messages can carry their own
		// headings.
		notice.setTitle(message.getSubject() == null ? "系统消息" : message.getSubject());
		notice.setContent(message.getBody());
		notice.setNoticeFrom(StringUtils.parseBareAddress(message.getFrom()));
		notice.setNoticeTo(StringUtils.parseBareAddress(message.getTo()));
		// Reuses the chat service's time rule: the sender's immessage.time when it parses,
		// otherwise now.
		notice.setNoticeTime(IMChatService.sentTime(message));
		notice.setNickName("系统");
		// addNotice also sets the notice's id before the notice is broadcast.
		NoticeStore.getInstance(context).addNotice(notice);

		Intent intent = new Intent("action_sys_msg");
		intent.putExtra("notice", notice);
		context.sendBroadcast(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		XMPPConnection connection = ConnectionManager.getInstance(null).getConnection();
		if (connection != null) {
			attach(this, connection);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		detach();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
