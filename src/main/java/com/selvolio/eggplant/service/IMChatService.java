/*
 * Keeps one listener for chat-type messages on the current connection. It is held in static fields
 * so that ConnectionManager.bind and the service lifecycle can both attach and detach it. Each
 * message with a body is saved to the chat history, stored as an unread notice, broadcast and
 * shown as a notification.
 */
package com.selvolio.eggplant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.im.ChatActivity;
import com.selvolio.eggplant.util.CalendarUtils;
import com.selvolio.eggplant.util.DateParser;
import com.selvolio.eggplant.util.IdCodec;
import com.selvolio.eggplant.view.ChatView;

import java.util.Calendar;

/**
 * 收到的聊天消息：存入聊天记录和通知表，广播"roster.newmessage"（"immessage.key"、"notice"、
 * "noticeId"），并发出通知。
 */
public class IMChatService extends Service {

	private static XMPPConnection attached = null;

	private static PacketListener listener = null;

	/** Listens on that connection from now on, unless it already does. */
	static synchronized void attach(Context context, XMPPConnection connection) {
		// Compared by reference: a repeated bind with the same connection keeps the single
		// listener instead of adding a duplicate.
		if (attached == connection) {
			return;
		}
		detach();
		// The listener holds the application context rather than the caller's, because it stays on
		// the connection until detach.
		final Context appContext = context.getApplicationContext();
		listener = new PacketListener() {
			public void processPacket(Packet packet) {
				if (((Message) packet).getBody() != null) {
					receive(appContext, (Message) packet);
				}
			}
		};
		connection.addPacketListener(listener, new MessageTypeFilter(Message.Type.chat));
		attached = connection;
	}

	static synchronized void detach() {
		if (attached != null) {
			attached.removePacketListener(listener);
			attached = null;
		}
	}

	/** The time the sender put in "immessage.time", or now when it is missing or not a time. */
	static String sentTime(Message message) {
		Object time = message.getProperty("immessage.time");
		if (time instanceof String && DateParser.parse((String) time) != null) {
			return (String) time;
		}
		return CalendarUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
	}

	static void receive(Context context, Message packet) {
		String from = StringUtils.parseBareAddress(packet.getFrom());
		String body = packet.getBody();
		IMMessage message = new IMMessage();
		// Every incoming message is written with direction 0.
		message.setDirection(0);
		message.setSender(from);
		message.setContent(body);
		message.setTime(sentTime(packet));
		// Pictures, recordings and files travel as text with a six-character prefix.
		message.setType(body.startsWith("image-") || body.startsWith("voice-") || body.startsWith("files-") ? 2 : 1);
		ChatMessageStore.getInstance(context).saveMessage(message);

		// The lookup uses the static connection, not a parameter. When the sender is not found,
		// the nickname falls back to IdCodec's display name for the bare JID.
		User user = UserLookup.findUser(from, attached);
		FriendNotice notice = new FriendNotice();
		notice.setType(NoticeStore.TYPE_CHAT);
		notice.setStatus(1);
		notice.setTitle("新消息");
		notice.setContent(body);
		notice.setNoticeFrom(from);
		notice.setNoticeTo(StringUtils.parseBareAddress(packet.getTo()));
		notice.setNoticeTime(message.getTime());
		notice.setNickName(user == null ? IdCodec.getDisplayName(from) : user.getName());
		// The returned row id goes into the broadcast so that receivers can refer to this exact
		// notice.
		String noticeId = NoticeStore.getInstance(context).addNotice(notice);

		Intent intent = new Intent("roster.newmessage");
		intent.putExtra("immessage.key", message);
		intent.putExtra("notice", notice);
		intent.putExtra("noticeId", noticeId);
		context.sendBroadcast(intent);

		ChatView view = ConnectionManager.getInstance(null).getView();
		// Without a registered view the message is still stored and broadcast; only the
		// notification is skipped.
		if (view != null) {
			view.showNotification(R.drawable.ic_launcher, notice.getNickname() + ": " + body, body, ChatActivity.class, from);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		XMPPConnection connection = ConnectionManager.getInstance(null).getConnection();
		if (connection != null) {
			attach(this, connection);
		}
		// START_STICKY makes the system restart the service after it is killed, which runs attach
		// again.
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
