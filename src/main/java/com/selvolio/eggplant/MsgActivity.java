/*
 * Shows two chat lists: recent conversations read from the notice store, and friends built from
 * the roster of the shared XMPP connection. onResume reloads both, and the roster, presence,
 * message and reconnect callbacks inherited from RosterActivity reload one or the other. Friends
 * live in the groups list, which the friends adapter reads directly and which holds one UserGroup
 * after each refresh. The context menu, rename and delete paths all index into that first group,
 * and clicks and dialogs go to listener objects that are given this activity.
 */
package com.selvolio.eggplant;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import com.selvolio.eggplant.adapter.DoctorAdapter;
import com.selvolio.eggplant.adapter.RecentChartAdapter;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.im.RosterActivity;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.service.UserGroup;
import com.selvolio.eggplant.service.UserLookup;
import com.selvolio.eggplant.service.XmppConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天中心：最近聊天（来自通知表）和好友（花名册）
 */
public class MsgActivity extends RosterActivity {
	/** 好友分组，只用第一组：花名册里的全部好友 */
	List groups = new ArrayList();

	private RecentChartAdapter recentAdapter;
	private DoctorAdapter friendAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		findViewById(R.id.btn_back).setOnClickListener(new MsgFinishListener(this));

		ListView recentList = (ListView) findViewById(R.id.lv_recent_chats);
		// Starts empty; the first onResume fills it from the notice store.
		recentAdapter = new RecentChartAdapter(context, new ArrayList());
		recentAdapter.setClickListener(new MsgItemClickListener(this));
		recentList.setAdapter(recentAdapter);

		ListView friendList = (ListView) findViewById(R.id.lv_friends);
		// The adapter is given the groups list itself, so refreshFriends can replace its contents
		// in place and only needs to notify.
		friendAdapter = new DoctorAdapter(context, groups);
		friendList.setAdapter(friendAdapter);
		friendList.setOnItemClickListener(new MsgItemListener(this));
		friendList.setOnCreateContextMenuListener(new MsgContextMenuListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, so this is also the first load of both lists.
		refreshMessages();
		refreshFriends();
	}

	void refreshMessages() {
		recentAdapter.setMessages(NoticeStore.getInstance(context).getRecentChats());
		recentAdapter.notifyDataSetChanged();
	}

	private void refreshFriends() {
		// The connection must already exist, because its roster is read without a null check.
		XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
		List users = new ArrayList();
		for (RosterEntry entry : connection.getRoster().getEntries()) {
			users.add(UserLookup.findUser(entry.getUser(), connection));
		}
		// Clears before adding so that index 0 holds the freshly built group, which removeUser and
		// onContextItemSelected read.
		groups.clear();
		groups.add(new UserGroup(users));
		friendAdapter.notifyDataSetChanged();
	}

	void removeUser(User user) {
		List users = ((UserGroup) groups.get(0)).getUsers();
		// Walks backwards so a removal does not shift entries still to be checked; every entry
		// with a matching JID goes, duplicates included, and the roster itself is left alone.
		for (int i = users.size() - 1; i >= 0; i--) {
			if (((User) users.get(i)).getJid().equals(user.getJid())) {
				users.remove(i);
			}
		}
		friendAdapter.notifyDataSetChanged();
	}

	/**
	 * An unknown jid does nothing, server errors reach the caller as XMPPException, and the
	 * friends list is not redrawn here.
	 */
	void removeFriend(String jid) throws XMPPException {
		Roster roster = XmppConnectionManager.getInstance().getConnection().getRoster();
		RosterEntry entry = roster.getEntry(jid);
		if (entry != null) {
			roster.removeEntry(entry);
		}
	}

	/**
	 * The local User is renamed even when the roster has no entry for it, so the row shows the new
	 * name either way.
	 */
	void setNickname(User user, String name) {
		RosterEntry entry = XmppConnectionManager.getInstance().getConnection().getRoster().getEntry(user.getJid());
		if (entry != null) {
			entry.setName(name);
		}
		user.setName(name);
		friendAdapter.notifyDataSetChanged();
	}

	/** The friends list's context menu: 0 sets a nickname, 1 deletes the friend. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		User user = (User) ((UserGroup) groups.get(0)).getUsers().get(position);
		// Any item id other than 0 takes the delete branch, not only 1.
		if (item.getItemId() == 0) {
			EditText nameInput = new EditText(this);
			nameInput.setText(user.getName());
			new AlertDialog.Builder(this).setTitle("设置昵称").setView(nameInput)
					.setPositiveButton("确定", new MsgRenameListener(this, nameInput, user))
					.setNegativeButton("取消", new MsgCancelListener(this)).show();
		} else {
			new AlertDialog.Builder(this).setTitle("删除好友").setMessage("确定删除" + user.getName() + "吗?")
					.setPositiveButton("确定", new MsgDeleteListener(this, user))
					.setNegativeButton("取消", new MsgCancelListener(this)).show();
		}
		return true;
	}

	@Override
	protected void onPresenceChanged(User user) {
		// Presence and roster events each rebuild the whole friends list instead of patching one
		// entry; the user argument is not used.
		refreshFriends();
	}

	@Override
	protected void onRosterUpdated(User user) {
		refreshFriends();
	}

	@Override
	protected void onRosterAdded(User user) {
		refreshFriends();
	}

	@Override
	protected void onRosterDeleted(User user) {
		refreshFriends();
	}

	@Override
	protected void onSubscribeRequest(String with) {
		Toast.makeText(context, "收到新的好友申请", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onNewMessage(FriendNotice notice) {
		refreshMessages();
	}

	@Override
	protected void onReconnectState(boolean connected) {
		// On disconnect the friends list keeps its last contents and only a toast is shown.
		if (connected) {
			refreshFriends();
		} else {
			Toast.makeText(context, "与聊天服务器的连接已断开", Toast.LENGTH_SHORT).show();
		}
	}
}
