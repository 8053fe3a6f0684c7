/*
 * Turns entries of a Smack connection's roster into User objects, and sends chat messages to a
 * user or normal messages to the chat server. Lookups read the roster each call and never change
 * it. toUser is the single place where an entry and its current presence become a User.
 * sendSystemMessage takes its connection from XmppConnectionManager, while the other methods use
 * the one passed in.
 */
package com.selvolio.eggplant.service;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.util.CalendarUtils;
import com.selvolio.eggplant.util.IdCodec;

import java.util.Calendar;

/**
 * 在花名册里查找好友，发送消息
 */
public class UserLookup {

	/** The roster entry of that JID (a resource is ignored), or null when it is not a friend. */
	public static User findUser(String jid, XMPPConnection connection) {
		Roster roster = connection.getRoster();
		// parseBareAddress drops the resource, so "a@host/phone" is looked up as "a@host".
		RosterEntry entry = roster.getEntry(StringUtils.parseBareAddress(jid));
		return entry == null ? null : toUser(entry, roster);
	}

	/** The roster entry whose account name (the part before "@") is that of name, or null. */
	public static User findUserByName(String name, XMPPConnection connection) {
		Roster roster = connection.getRoster();
		for (RosterEntry entry : roster.getEntries()) {
			// Only the part before "@" is compared on both sides, so "p12" and "p12@other" both
			// match entry "p12@localhost"; the first matching entry wins.
			if (StringUtils.parseName(entry.getUser()).equals(StringUtils.parseName(name))) {
				return toUser(entry, roster);
			}
		}
		return null;
	}

	static User toUser(RosterEntry entry, Roster roster) {
		User user = new User();
		user.setJid(entry.getUser());
		user.setAccount(entry.getUser());
		// Without a roster nickname the name comes from IdCodec, e.g. "p12@localhost" shows as
		// "12".
		user.setName(entry.getName() == null ? IdCodec.getDisplayName(entry.getUser()) : entry.getName());
		Presence presence = roster.getPresence(entry.getUser());
		user.setOnline(presence.isAvailable());
		// An available presence's sender carries the resource the user is online with; otherwise
		// the bare roster JID is kept.
		user.setFullJid(presence.isAvailable() ? presence.getFrom() : entry.getUser());
		return user;
	}

	public static void sendMessage(User user, String text, XMPPConnection connection) {
		Message message = new Message(user.getJid(), Message.Type.chat);
		// The send time is written as local time in the same "yyyy-MM-dd HH:mm:ss" form DateParser
		// reads back.
		message.setProperty("immessage.time", CalendarUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
		message.setBody(text);
		connection.sendPacket(message);
	}

	/** Sends the text to the chat server itself. */
	public static void sendSystemMessage(String text) throws XMPPException {
		XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
		// Only this method checks login; sendMessage sends on whatever connection it is given.
		if (!connection.isAuthenticated()) {
			throw new XMPPException("未登录聊天服务器");
		}
		Message message = new Message(connection.getServiceName(), Message.Type.normal);
		message.setBody(text);
		connection.sendPacket(message);
	}
}
