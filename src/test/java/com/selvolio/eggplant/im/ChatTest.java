/*
 * Covers the chat screens with the app signed in as the staff account through ImTestBase and with
 * patients as plain Smack connections. One test exchanges messages both ways in ChatActivity and
 * checks the store, the notification, the time property and the row order. Another drives
 * MsgActivity's friend and recent-chat lists through rename and delete, using faked context-menu
 * items and the dialogs they open. The history test fills ChatMessageStore directly and pages
 * through ChatHistoryActivity. The last test opens FriendInfoActivity with data from the API only.
 */
package com.selvolio.eggplant.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selvolio.eggplant.LoginActivity;
import com.selvolio.eggplant.MsgActivity;
import com.selvolio.eggplant.PatientDetailActivity;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.TestEnv;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.service.ChatMessageStore;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends ImTestBase {
	/**
	 * The patient's full JID; the screens show only 20001 for it.
	 */
	private static final String PATIENT = "p20001@localhost";

	private static void send(XMPPConnection from, String body) {
		// Addressed to ME, the account the app signs in as, so the app receives it as an incoming
		// chat.
		Message message = new Message(ME, Message.Type.chat);
		message.setBody(body);
		from.sendPacket(message);
	}

	/**
	 * Every chat screen takes the partner's full JID in the to extra.
	 */
	private static Intent to(String jid) {
		return new Intent().putExtra("to", jid);
	}

	@Test
	public void chatsWithAPatientBothWays() throws Exception {
		LoginActivity view = login();
		XMPPConnection peer = peer("p20001"), other = peer("p20002");
		PacketCollector inbox = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, to(PATIENT)).setup().get();
		assertEquals("20001", ((TextView) chat.findViewById(R.id.to_chat_name)).getText().toString());
		ListView list = chat.findViewById(R.id.chat_list);
		String question = "牙龈出血" + System.nanoTime();
		send(peer, question);
		// The incoming message must appear in the open chat's list.
		assertTrue(TestEnv.waitFor(() -> find(list, R.id.formclient_row_msg, question) >= 0));
		ChatMessageStore store = ChatMessageStore.getInstance(chat);
		IMMessage kept = (IMMessage) store.loadMessages(PATIENT, 1, 1).get(0);
		assertEquals(question, kept.getContent());
		// Direction 0 marks a received message and 1 a sent one, as the two checks in this test
		// show.
		assertEquals(0, kept.getDirection());
		// The notification's pending intent must reopen the chat with this patient.
		Notification shown = shadowOf((NotificationManager) view.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(PATIENT, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("to"));
		// another patient's message is kept, but not shown in this chat
		send(other, "别的患者");
		// Waits on the store rather than on the list: the other patient's message must be stored,
		// and only then is the list checked not to show it.
		assertTrue(TestEnv.waitFor(() -> store.countMessages("p20002@localhost") > 0));
		assertEquals(-1, find(list, R.id.formclient_row_msg, "别的患者"));

		chat.findViewById(R.id.chat_sendbtn).performClick();
		// With an empty input, the send button only shows a toast.
		assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
		String answer = "请明天来复诊" + System.nanoTime();
		EditText input = chat.findViewById(R.id.chat_content);
		input.setText(answer);
		chat.findViewById(R.id.chat_sendbtn).performClick();
		// next waits up to ten seconds on the collector that was created before the send.
		Message got = (Message) next(inbox, p -> answer.equals(((Message) p).getBody()));
		assertNotNull(got);
		IMMessage sent = (IMMessage) store.loadMessages(PATIENT, 1, 1).get(0);
		assertEquals(answer, sent.getContent());
		assertEquals(1, sent.getDirection());
		// The sent packet carries the stored time in its immessage.time property, so both sides
		// agree on the timestamp.
		assertEquals(sent.getTime(), got.getProperty("immessage.time"));
		assertEquals("", input.getText().toString());
		// The answer must be listed below the question that came before it.
		assertTrue(find(list, R.id.formclient_row_msg, answer) > find(list, R.id.formclient_row_msg, question));

		chat.findViewById(R.id.user_info).performClick();
		Intent info = shadowOf(chat).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), info.getComponent().getClassName());
		// The info screen gets only the number from the JID.
		assertEquals("20001", info.getStringExtra("Id"));
	}

	/**
	 * Fakes a context-menu item whose menu info points at one list position, which is how
	 * onContextItemSelected learns the row; this test uses item 0 to rename and item 1 to delete.
	 */
	private static RoboMenuItem onFriend(int itemId, int position) {
		return new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}

	@Test
	public void msgCentreListsRenamesAndDeletesFriends() throws Exception {
		login();
		XMPPConnection peer = peer("p20002");
		String friend = "p20002@localhost";
		app().getRoster().createEntry(friend, null, null);
		// Waits until the roster holds the new entry before the friend list is built.
		assertTrue(TestEnv.waitFor(() -> app().getRoster().getEntry(friend) != null));
		MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
		ListView friends = msg.findViewById(R.id.lv_friends), recent = msg.findViewById(R.id.lv_recent_chats);
		assertTrue(find(friends, R.id.tv_doctor_name, "20002") >= 0);

		send(peer, "医生您好");
		assertTrue(TestEnv.waitFor(() -> find(recent, R.id.tv_patient_name, "20002") >= 0));
		int row = find(recent, R.id.tv_patient_name, "20002");
		assertEquals("医生您好", text(recent, row, R.id.tv_patient_msg));
		// One incoming message must give an unread count of 1 on the row.
		assertEquals("1", text(recent, row, R.id.main_dfv));
		recent.getAdapter().getView(row, null, recent).performClick();
		assertEquals(friend, shadowOf(msg).getNextStartedActivity().getStringExtra("to"));

		msg.onContextItemSelected(onFriend(0, find(friends, R.id.tv_doctor_name, "20002")));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("陈先生");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The new name must reach the roster entry and the friend list.
		assertTrue(TestEnv.waitFor(() -> "陈先生".equals(app().getRoster().getEntry(friend).getName())));
		assertTrue(find(friends, R.id.tv_doctor_name, "陈先生") >= 0);

		msg.onContextItemSelected(onFriend(1, find(friends, R.id.tv_doctor_name, "陈先生")));
		// Confirming the delete must remove the roster entry, the recent-chat row and every stored
		// message with that friend.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestEnv.waitFor(() -> app().getRoster().getEntry(friend) == null));
		assertEquals(-1, find(friends, R.id.tv_doctor_name, "陈先生"));
		assertEquals(0, recent.getAdapter().getCount());
		assertEquals(0, ChatMessageStore.getInstance(msg).countMessages(friend));
	}

	@Test
	public void historyPagesAndDeletes() {
		// No login is needed, because the history reads only the local store.
		ChatMessageStore store = ChatMessageStore.getInstance(RuntimeEnvironment.getApplication());
		for (int i = 1; i <= 12; i++) {
			IMMessage message = new IMMessage();
			message.setSender(PATIENT);
			message.setContent(i == 2 ? "image-/sdcard/2.png" : "第" + i + "条");
			// E.g. messages 11 and 12 both get minute 11, yet message 12 must still come last.
			message.setTime(String.format("2024-05-01 10:%02d:00", Math.min(i, 11))); // the last two within one second
			message.setType(i == 2 ? 2 : 1);
			// Message 2 is the only picture (type 2), and odd-numbered messages get direction 1,
			// so they count as sent.
			message.setDirection(i % 2);
			store.saveMessage(message);
		}
		ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, to(PATIENT)).setup().get();
		ListView list = history.findViewById(R.id.listViewHistory);
		TextView page = history.findViewById(R.id.editTextPage);
		assertEquals("与20001的聊天记录", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
		// 12 messages at 10 per page make 2 pages; the opening page shows the newest ten, messages
		// 3 to 12, oldest first.
		assertEquals("2", ((TextView) history.findViewById(R.id.textViewPage)).getText().toString());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("第3条", text(list, 0, R.id.tvMsgItem));
		assertEquals("第12条", text(list, 9, R.id.tvMsgItem));
		assertEquals("20001", text(list, 1, R.id.tvHistoryName));
		// Row 0 is message 3 with direction 1, labelled as the user's own; row 1 is message 4 with
		// direction 0, labelled with the partner's number.
		assertEquals("我", text(list, 0, R.id.tvHistoryName));

		history.findViewById(R.id.imageViewRight).performClick();
		history.findViewById(R.id.imageViewRight).performClick();
		// Two clicks still end on page 2, so paging stops at the last page.
		assertEquals("2", page.getText().toString());
		// The last page holds the oldest two messages, 1 and 2.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(find(list, R.id.tvMsgItem, "第1条") >= 0);
		// ImageLoader must be initialised before a picture row is bound.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(history));
		// Binds row 0 (text, message 1) into the view built for row 1 (the picture), so a reused
		// view must switch back to showing text.
		View reused = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list); // the picture's row shows text
		assertEquals(View.VISIBLE, reused.findViewById(R.id.tvMsgItem).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.imgMsg).getVisibility());
		history.findViewById(R.id.imageViewLeft).performClick();
		assertEquals("1", page.getText().toString());
		assertEquals(10, list.getAdapter().getCount());

		// Delete must clear every message with this patient and close the screen.
		history.findViewById(R.id.buttonDelete).performClick();
		assertEquals(0, store.countMessages(PATIENT));
		assertTrue(history.isFinishing());
	}

	@Test
	public void friendInfoShowsThePatientAndOpensTheHistory() {
		TestEnv.login();
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, new Intent().putExtra("Id", "20001")).setup().get();
		TextView tel = info.findViewById(R.id.tv_login_name);
		// The screen is opened with the number only, and the telephone number arrives later from
		// the API.
		assertTrue(TestEnv.waitFor(() -> "13900000001".equals(tel.getText().toString())));
		info.findViewById(R.id.rly_history).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(ChatHistoryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PATIENT, next.getStringExtra("to"));
		info.findViewById(R.id.cover_user_photo).performClick();
		next = shadowOf(info).getNextStartedActivity();
		assertEquals(PatientDetailActivity.class.getName(), next.getComponent().getClassName());
		// In the test data, patient 20001 has the patient code P0001.
		assertEquals("P0001", ((Patient) next.getParcelableExtra("patient")).getPatientCode());
	}
}
