/*
 * Robolectric tests of the app's chat sign-in against an XMPP server: every test first signs in
 * through login(), then checks the connection, toasts, started screens and services, and what the
 * stores kept. Peer accounts are separate XMPP connections from peer(), used to send messages and
 * subscription requests, or to read a vCard back, so each effect is seen from the server's side.
 * The sign-in settings live in the "eim_login_set" preferences, which one test writes before login
 * and others read after it.
 */
package com.selvolio.eggplant.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.selvolio.eggplant.LoginActivity;
import com.selvolio.eggplant.MainTabActivity;
import com.selvolio.eggplant.MyInfoActivity;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.TestEnv;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.service.ChatMessageStore;
import com.selvolio.eggplant.service.IMChatService;
import com.selvolio.eggplant.service.ReConnectService;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.packet.VCard;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class XmppLoginTest extends ImTestBase {
	/**
	 * The preferences the app keeps its login settings in; the first test reads them after a
	 * sign-in and the unreachable-server test seeds a closed port into them before one.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("eim_login_set", Context.MODE_PRIVATE);

	@Test
	public void signsInAsTheWorkerAndKeepsTheSettings() {
		LoginActivity screen = login();
		assertTrue(app().isAuthenticated());
		// The full address is the bare ME plus the resource "Smack", so this also checks which
		// resource the app signed in with.
		assertEquals(ME + "/Smack", app().getUser());
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		// A successful sign-in must move on: the next activity the login screen started is the
		// main tab screen.
		assertEquals(MainTabActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// saveLoginConfig keeps what ReConnectService signs in with again
		assertEquals("10002", prefs.getString("username", null));
		assertEquals(TestEnv.PASSWORD, prefs.getString("password", null));
		assertEquals(5222, prefs.getInt("xmpp_port", 0));
		assertEquals("localhost", prefs.getString("xmpp_service_name", null));
		boolean chatService = false;
		// Drains every queued service start, because the chat service need not be the first one;
		// getNextStartedService gives null once the queue is empty.
		for (Intent service; (service = shadowOf(screen.getApplication()).getNextStartedService()) != null;) {
			chatService |= IMChatService.class.getName().equals(service.getComponent().getClassName());
		}
		assertTrue(chatService);
	}

	@Test
	public void whatCameWhileOfflineIsKeptAtLogin() throws Exception {
		XMPPConnection peer = peer("p20001");
		// The nanoTime suffix makes the text unique, so a message kept from an earlier run cannot
		// satisfy the check below.
		String text = "离线留言" + System.nanoTime();
		Message message = new Message(ME, Message.Type.chat);
		message.setBody(text);
		// Both packets are sent before login(), while the app has no connection, so they can only
		// arrive through what the server holds for the offline account.
		peer.sendPacket(message);
		Presence subscribe = new Presence(Presence.Type.subscribe);
		subscribe.setTo(ME);
		peer.sendPacket(subscribe);
		login();
		Context app = RuntimeEnvironment.getApplication();
		// Checked through TestEnv.waitFor rather than once, since the message can reach the store
		// after login() returns; it is looked up in the conversation with the peer's bare address.
		assertTrue(TestEnv.waitFor(() -> ChatMessageStore.getInstance(app).loadMessages("p20001@localhost", 1, 10).stream()
				.anyMatch(m -> text.equals(((IMMessage) m).getContent()))));
		// The subscription request must show up as a notice from the same peer with type 1.
		assertTrue(TestEnv.waitFor(() -> NoticeStore.getInstance(app).getNotices(2).stream()
				.anyMatch(n -> "p20001@localhost".equals(((FriendNotice) n).getFrom()) && ((FriendNotice) n).getType() == 1)));
	}

	@Test
	public void unreachableChatServerKeepsTheLoginScreen() throws Exception {
		int closed;
		// Binding port 0 takes a free port from the system; closing the socket when the try block
		// ends leaves a port with nothing listening, so the connect is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// commit writes synchronously, so the port is in place before login() reads the settings.
		prefs.edit().putInt("xmpp_port", closed).commit();
		LoginActivity screen = login();
		assertTrue(TestEnv.waitFor(() -> "无法连接聊天服务器".equals(ShadowToast.getTextOfLatestToast())));
		// After the failure the login screen stays open, starts nothing, and saves no username, so
		// settings are only kept after a sign-in that works.
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertNull(prefs.getString("username", null));
	}

	@Test
	public void signsInAgainAfterTheConnectionIsTakenOver() throws Exception {
		login();
		// dropped holds the connection from before the takeover, so the wait below can watch that
		// one close even if app() later gives another.
		XMPPConnection peer = peer("p20001"), dropped = app();
		ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
		while (shadow.getNextStartedService() != null);
		// Signs in a second time with the same account and resource, which ends the app's own
		// stream.
		signIn("10002", "Smack"); // the same account elsewhere: Prosody closes the app's stream
		Intent[] started = { null };
		// The array lets the lambda keep the service start it took off the queue; the wait ends
		// only when the old connection is closed and a start is queued.
		assertTrue(TestEnv.waitFor(() -> !dropped.isConnected() && (started[0] = shadow.getNextStartedService()) != null));
		assertEquals(ReConnectService.class.getName(), started[0].getComponent().getClassName());
		Boolean[] state = { null };
		// The receiver is registered before the service runs, so the state broadcast cannot be
		// missed.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				state[0] = intent.getBooleanExtra("reconnect_state", false);
			}
		}, new IntentFilter("action_reconnect_state"));
		// Robolectric only records startService calls, so the service is built and started by hand
		// with the intent the app sent.
		Robolectric.buildService(ReConnectService.class, started[0]).create().startCommand(0, 1);
		assertTrue(TestEnv.waitFor(() -> state[0] != null));
		// The extra is read with a default of false, so a broadcast without it counts as a failed
		// reconnect.
		assertTrue(state[0]);
		assertTrue(app().isAuthenticated());

		// A message sent after the reconnect must still reach the store, which shows incoming chat
		// is handled on the new connection.
		String text = "重连后" + System.nanoTime();
		Message message = new Message(ME, Message.Type.chat);
		message.setBody(text);
		peer.sendPacket(message);
		assertTrue(TestEnv.waitFor(() -> ChatMessageStore.getInstance(RuntimeEnvironment.getApplication())
				.loadMessages("p20001@localhost", 1, 10).stream().anyMatch(m -> text.equals(((IMMessage) m).getContent()))));
	}

	@Test
	public void myInfoSavesTheVCard() throws Exception {
		login();
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		String mail = "lihua" + System.nanoTime() + "@clinic.example";
		// Each change icon is clicked before its field is filled, in the order name, phone, email.
		for (int icon : new int[] { R.id.iv_change_login_name, R.id.iv_change_tel, R.id.iv_change_email }) {
			info.findViewById(icon).performClick();
		}
		((EditText) info.findViewById(R.id.et_change_login_name)).setText("李华");
		((EditText) info.findViewById(R.id.et_change_tel)).setText(TEL);
		((EditText) info.findViewById(R.id.et_change_email)).setText(mail);
		info.findViewById(R.id.btn_save_my_info).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));

		// The card is loaded through another account's connection, so the check reads what the
		// server stored for ME rather than anything the app holds.
		XMPPConnection peer = peer("p20002");
		VCard card = new VCard();
		card.load(peer, ME);
		assertEquals("李华", card.getNickName());
		assertEquals(TEL, card.getField("MOBILE"));
		assertEquals(mail, card.getEmailHome());
	}
}
