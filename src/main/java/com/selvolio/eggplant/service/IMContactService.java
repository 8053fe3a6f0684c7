/*
 * Watches the roster and incoming presence packets of the current connection, through static
 * listeners that attach replaces as a pair. Roster changes and presence updates become one
 * broadcast per address, each carrying a User that is looked up or built from the bare JID.
 * Subscribe presences become friend-request notices plus a broadcast. onStartCommand attaches to
 * ConnectionManager's connection and onDestroy detaches.
 */
package com.selvolio.eggplant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.util.CalendarUtils;
import com.selvolio.eggplant.util.IdCodec;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;

/**
 * 花名册：好友的增删改和上下线广播为"roster.added"、"roster.deleted"、"roster.updated"、
 * "roster.presence.changed"（"lovesong_user"）；好友申请存为通知并广播"roster.subscribe"
 * （"roster.subscribe.from"、"notice"）。
 */
public class IMContactService extends Service {

	private static XMPPConnection attached = null;

	private static Roster roster = null;

	private static RosterListener rosterListener = null;

	private static PacketListener subscribeListener = null;

	/** Listens on that connection from now on, unless it already does. */
	static synchronized void attach(Context context, final XMPPConnection connection) {
		// The same connection means both listeners are already registered; a different connection
		// first has the old pair removed.
		if (attached == connection) {
			return;
		}
		detach();
		final Context appContext = context.getApplicationContext();
		rosterListener = new RosterListener() {
			public void entriesAdded(Collection<String> addresses) {
				broadcast(appContext, connection, "roster.added", addresses);
			}

			public void entriesUpdated(Collection<String> addresses) {
				broadcast(appContext, connection, "roster.updated", addresses);
			}

			public void entriesDeleted(Collection<String> addresses) {
				broadcast(appContext, connection, "roster.deleted", addresses);
			}

			public void presenceChanged(Presence presence) {
				// A presence change goes through the same path as a one-element collection, so
				// receivers get a single User for the sender's address.
				broadcast(appContext, connection, "roster.presence.changed", Collections.singleton(presence.getFrom()));
			}
		};
		subscribeListener = new PacketListener() {
			public void processPacket(Packet packet) {
				// The filter admits every presence type, but only subscribe requests go further;
				// other presences are ignored by this listener.
				if (((Presence) packet).getType() == Presence.Type.subscribe) {
					subscribeRequest(appContext, (Presence) packet);
				}
			}
		};
		// The roster is kept so that detach removes the listener from the same roster it was added
		// to.
		roster = connection.getRoster();
		roster.addRosterListener(rosterListener);
		connection.addPacketListener(subscribeListener, new PacketTypeFilter(Presence.class));
		attached = connection;
	}

	static synchronized void detach() {
		if (attached != null) {
			roster.removeRosterListener(rosterListener);
			attached.removePacketListener(subscribeListener);
			attached = null;
		}
	}

	static void broadcast(Context context, XMPPConnection connection, String action, Collection<String> addresses) {
		// One broadcast per address, so an update of three entries gives three intents with the
		// same action.
		for (String address : addresses) {
			User user = UserLookup.findUser(address, connection);
			if (user == null) {
				// A deleted entry is no longer in the roster.
				user = new User();
				user.setJid(StringUtils.parseBareAddress(address));
				// The fallback User has only jid and name set; account and full JID stay null and
				// online stays false.
				user.setName(IdCodec.getDisplayName(user.getJid()));
			}
			Intent intent = new Intent(action);
			intent.putExtra("lovesong_user", user);
			context.sendBroadcast(intent);
		}
	}

	static void subscribeRequest(Context context, Presence presence) {
		// Uses the bare JID, which is also the key NoticeStore matches when it replaces a pending
		// request from the same sender.
		String from = StringUtils.parseBareAddress(presence.getFrom());
		FriendNotice notice = new FriendNotice();
		notice.setType(NoticeStore.TYPE_FRIEND);
		notice.setStatus(1);
		notice.setTitle("好友申请");
		notice.setNickName(IdCodec.getDisplayName(from));
		notice.setContent(notice.getNickname() + "请求添加您为好友");
		notice.setNoticeFrom(from);
		notice.setNoticeTo(StringUtils.parseBareAddress(presence.getTo()));
		// The notice time is the local clock at arrival, not a time taken from the packet.
		notice.setNoticeTime(CalendarUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
		NoticeStore.getInstance(context).addNotice(notice);

		Intent intent = new Intent("roster.subscribe");
		intent.putExtra("roster.subscribe.from", from);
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
