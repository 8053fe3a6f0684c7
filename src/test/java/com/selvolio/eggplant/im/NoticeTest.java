/*
 * Tests friend-request and system notices with the app as the staff account and patients as plain
 * Smack connections. request sends a subscribe presence and polls NoticeStore until a matching
 * pending notice appears, while answer and clickRow pick out the app's presence replies and open a
 * notice row. The tests accept a request by linking the requester to a patient, refuse one and
 * then accept a new one, and look up requesters with no patient or an unknown number. They also
 * read and delete a headline notice and drive the notice screen's menu.
 */
package com.selvolio.eggplant.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.LoginActivity;
import com.selvolio.eggplant.MsgActivity;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.TestEnv;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.notice.MyNoticeActivity;
import com.selvolio.eggplant.notice.SystemNoticeDetailActivity;
import com.selvolio.eggplant.service.NoticeStore;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NoticeTest extends ImTestBase {
	/**
	 * The same store the app writes to, bound to the Robolectric application.
	 */
	private final NoticeStore store = NoticeStore.getInstance(RuntimeEnvironment.getApplication());

	/** The patient asks to be friends; returns the pending request the app stored. */
	private FriendNotice request(XMPPConnection peer) {
		Presence subscribe = new Presence(Presence.Type.subscribe);
		subscribe.setTo(ME);
		peer.sendPacket(subscribe);
		FriendNotice[] found = new FriendNotice[1];
		assertTrue(TestEnv.waitFor(() -> {
			// Looks among getNotices(2) for type 1 with status 1, the pending request; when
			// several match, the last in the returned order is kept.
			for (Object o : store.getNotices(2)) {
				FriendNotice n = (FriendNotice) o;
				// getUser includes the resource, so the stored sender is matched as its prefix.
				if (n.getType() == 1 && n.getStatus() == 1 && peer.getUser().startsWith(n.getFrom())) {
					found[0] = n;
				}
			}
			return found[0] != null;
		}));
		return found[0];
	}

	private static Presence answer(PacketCollector presences, Presence.Type type) {
		// Only presences of that type from the app's account count, and other packets are skipped
		// until next's ten-second limit.
		return (Presence) next(presences, p -> ((Presence) p).getType() == type && p.getFrom().startsWith(ME));
	}

	private static Intent clickRow(MyNoticeActivity notices, String content) {
		ListView list = notices.findViewById(R.id.my_notice_list);
		int at = find(list, R.id.new_content, content);
		// Passes the built row view, so the click handler receives a real view.
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
		return shadowOf(notices).getNextStartedActivity();
	}

	@Test
	public void friendRequestIsMatchedToThePatient() throws Exception {
		login();
		XMPPConnection peer = peer("p20001");
		PacketCollector presences = peer.createPacketCollector(new PacketTypeFilter(Presence.class));
		MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		ListView list = notices.findViewById(R.id.my_notice_list);
		// The request is sent after the screen is open, so the list must update while it is shown.
		FriendNotice pending = request(peer);
		assertTrue(TestEnv.waitFor(() -> find(list, R.id.new_content, "20001请求添加您为好友") >= 0));

		// A request row must open FriendsActivity with the requester's number.
		Intent open = clickRow(notices, "20001请求添加您为好友");
		assertEquals(FriendsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("20001", open.getStringExtra("id"));
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, open).setup().get();
		TextView tel = friends.findViewById(R.id.tv_tel_phone);
		// The requester's details load from the API, so the test waits for them.
		assertTrue(TestEnv.waitFor(() -> "13900000001".equals(tel.getText().toString())));
		assertEquals("陈晓", ((TextView) friends.findViewById(R.id.tv_friend_name)).getText().toString());
		// The match button lists the patients found for the requester; picking one and linking
		// must close the screen and open MsgActivity.
		friends.findViewById(R.id.ibn_intelligent_select).performClick();
		ListView matches = friends.findViewById(R.id.lv_friend);
		assertTrue(TestEnv.waitFor(() -> find(matches, R.id.tv_patient_name1, "陈晓") >= 0));
		int row = find(matches, R.id.tv_patient_name1, "陈晓");
		matches.performItemClick(null, row, row);
		friends.findViewById(R.id.btn_relation_friend).performClick();

		assertTrue(TestEnv.waitFor(friends::isFinishing));
		assertEquals(MsgActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
		// The collector is read in order, so accepting must send subscribed first and then a
		// subscribe of its own, which makes the friendship go both ways.
		assertNotNull(answer(presences, Presence.Type.subscribed));
		assertNotNull(answer(presences, Presence.Type.subscribe));
		// Status 1 marks a pending request and 0 a handled one.
		assertEquals(0, store.getNoticeById(pending.getId()).getStatus().intValue());
		MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
		ListView friendList = msg.findViewById(R.id.lv_friends);
		assertTrue(TestEnv.waitFor(() -> find(friendList, R.id.tv_doctor_name, "20001") >= 0));
	}

	@Test
	public void friendRequestRefusedThenAdded() throws Exception {
		login();
		XMPPConnection peer = peer("p20002");
		PacketCollector presences = peer.createPacketCollector(new PacketTypeFilter(Presence.class));
		FriendNotice pending = request(peer);
		// The notice travels in the intent, so the refuse and add buttons can update it.
		Intent open = new Intent().putExtra("id", "20002").putExtra("notice", pending);
		Robolectric.buildActivity(FriendsActivity.class, open).setup().get().findViewById(R.id.btn_refuse_friend).performClick();
		assertEquals("已经拒绝20002的好友申请", ShadowToast.getTextOfLatestToast());
		assertNotNull(answer(presences, Presence.Type.unsubscribed));
		assertEquals(0, store.getNoticeById(pending.getId()).getStatus().intValue());
		// Refusing must send unsubscribed and add no roster entry.
		assertNull(app().getRoster().getEntry("p20002@localhost"));

		// A new request is needed, since the refused one is no longer pending.
		open.putExtra("notice", pending = request(peer));
		Robolectric.buildActivity(FriendsActivity.class, open).setup().get().findViewById(R.id.btn_add_friend).performClick();
		assertEquals("已经同意20002的好友申请", ShadowToast.getTextOfLatestToast());
		assertNotNull(answer(presences, Presence.Type.subscribed));
		assertNotNull(answer(presences, Presence.Type.subscribe));
		// The handled notice's content must be replaced with the toast's text.
		assertEquals("已经同意20002的好友申请", store.getNoticeById(pending.getId()).getContent());
		assertTrue(TestEnv.waitFor(() -> app().getRoster().getEntry("p20002@localhost") != null));
	}

	@Test
	public void requesterWithoutAPatientIsNotMatched() {
		TestEnv.login();
		// Requester 20002 exists but has no patient to link, so the match button must show a
		// toast.
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, new Intent().putExtra("id", "20002")).setup().get();
		assertTrue(TestEnv.waitFor(() -> "刘洋".equals(((TextView) friends.findViewById(R.id.tv_friend_name)).getText().toString())));
		friends.findViewById(R.id.ibn_intelligent_select).performClick();
		assertTrue(TestEnv.waitFor(() -> "没有要关联的患者".equals(ShadowToast.getTextOfLatestToast())));

		// An unknown number must show a toast, and the match button then refuses to search with an
		// empty name.
		FriendsActivity unknown = Robolectric.buildActivity(FriendsActivity.class, new Intent().putExtra("id", "29999")).setup().get();
		assertTrue(TestEnv.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
		unknown.findViewById(R.id.ibn_intelligent_select).performClick();
		assertEquals("患者姓名不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void systemNoticeIsReadAndDeleted() throws Exception {
		login();
		XMPPConnection peer = peer("p20002");
		MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		ListView list = notices.findViewById(R.id.my_notice_list);
		String body = "周六停诊" + System.nanoTime();
		// A headline message must become a system notice, with its subject as the title.
		Message message = new Message(ME, Message.Type.headline);
		message.setSubject("停诊通知");
		message.setBody(body);
		peer.sendPacket(message);
		assertTrue(TestEnv.waitFor(() -> find(list, R.id.new_content, body) >= 0));
		int at = find(list, R.id.new_content, body);
		assertEquals("停诊通知", text(list, at, R.id.new_title));
		// The paopao view must show for the new notice, and opening the notice sets its status to
		// 0.
		assertEquals(View.VISIBLE, list.getAdapter().getView(at, null, list).findViewById(R.id.paopao).getVisibility());

		Intent open = clickRow(notices, body);
		String id = open.getStringExtra("notice_id");
		SystemNoticeDetailActivity detail = Robolectric.buildActivity(SystemNoticeDetailActivity.class, open).setup().get();
		assertEquals("停诊通知", ((TextView) detail.findViewById(R.id.notice_title)).getText().toString());
		assertEquals(body, ((TextView) detail.findViewById(R.id.notice_content)).getText().toString());
		assertEquals(0, store.getNoticeById(id).getStatus().intValue());
		detail.findViewById(R.id.buttonDelete).performClick();
		assertNull(store.getNoticeById(id));
		// Result code 1 makes the notice list reload, and the test delivers that result by hand
		// with receiveResult.
		assertEquals(1, shadowOf(detail).getResultCode());
		shadowOf(notices).receiveResult(open, 1, null);
		assertEquals(-1, find(list, R.id.new_content, body));
	}

	@Test
	public void noticeMenuClearsAndRelogs() {
		// Adds one notice of type 2 and one of type 3 without any server; the list must show only
		// one of them.
		for (int type = 2; type <= 3; type++) {
			FriendNotice notice = new FriendNotice();
			notice.setType(type);
			notice.setStatus(1);
			notice.setTitle("系统消息");
			notice.setContent("第" + type + "类");
			notice.setNoticeFrom("p20001@localhost");
			notice.setNoticeTime("2024-05-01 10:00:00");
			store.addNotice(notice);
		}
		MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		ListView list = notices.findViewById(R.id.my_notice_list);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(notices).clickMenuItem(R.id.menu_clearall);
		assertEquals(0, list.getAdapter().getCount());
		// Clearing must empty the notice list while one recent chat is still returned by the
		// store.
		assertEquals(1, store.getRecentChats().size());

		shadowOf(notices).clickMenuItem(R.id.menu_exit);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗?", shadowOf(exit).getTitle().toString());
		// The negative button must only dismiss the exit dialog.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(TestEnv.waitFor(() -> !exit.isShowing()));
		assertFalse(notices.isFinishing());

		// Relogin must open LoginActivity and finish this screen.
		shadowOf(notices).clickMenuItem(R.id.menu_relogin);
		assertEquals(LoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
		assertTrue(notices.isFinishing());
	}
}
