package com.selvolio.eggplant.im;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.LoginActivity;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.TestEnv;
import com.selvolio.eggplant.service.XmppConnectionManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chat tests' staff account is 10002 (李华): other test runs on the shared Prosody sign in as 10001. */
@RunWith(RobolectricTestRunner.class)
public abstract class ImTestBase {
	static final String ME = "10002@localhost", TEL = "13800000002";
	private final List<XMPPConnection> peers = new ArrayList<>();

	/** Signs in on the login screen: the API, then task.LoginTask on the chat server. */
	static LoginActivity login() {
		TestEnv.server();
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.userName)).setText(TEL);
		((EditText) screen.findViewById(R.id.password)).setText(TestEnv.PASSWORD);
		screen.findViewById(R.id.loginBtn).performClick();
		TestEnv.waitFor(() -> !screen.getProgressDialog().isShowing());
		return screen;
	}

	static XMPPConnection app() {
		return XmppConnectionManager.getInstance().getConnection();
	}

	/** A patient's own client (a plain Smack connection): no friend of 10002 (on the app's side too when it is signed in), no request pending. */
	XMPPConnection peer(String user) throws XMPPException {
		XMPPConnection peer = signIn(user, "peer");
		for (Presence.Type type : new Presence.Type[] { Presence.Type.unsubscribed, Presence.Type.unsubscribe }) {
			Presence cancel = new Presence(type);
			cancel.setTo(ME);
			peer.sendPacket(cancel);
		}
		Roster roster = peer.getRoster();
		roster.setSubscriptionMode(Roster.SubscriptionMode.manual);
		for (RosterEntry entry : roster.getEntries()) {
			roster.removeEntry(entry);
		}
		RosterEntry mine = app().getRoster().getEntry(user + "@localhost");
		if (mine != null) {
			app().getRoster().removeEntry(mine);
		}
		assertTrue(TestEnv.waitFor(() -> app().getRoster().getEntry(user + "@localhost") == null));
		return peer;
	}

	/** A plain Smack connection of that account and resource, closed after the test */
	XMPPConnection signIn(String user, String resource) throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "localhost");
		config.setSASLAuthenticationEnabled(false);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		connection.login(user, TestEnv.PASSWORD, resource);
		peers.add(connection);
		return connection;
	}

	/** The first packet that passes the filter, from the collector made before the action. */
	static Packet next(PacketCollector collector, PacketFilter filter) {
		long end = System.currentTimeMillis() + 10000;
		for (Packet p; (p = collector.nextResult(end - System.currentTimeMillis())) != null;) {
			if (filter.accept(p)) {
				return p;
			}
		}
		return null;
	}

	/** The text a row of the list shows in that view */
	static String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int find(ListView list, int id, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(text(list, i, id))) {
				return i;
			}
		}
		return -1;
	}

	@After
	public void disconnect() {
		for (XMPPConnection peer : peers) {
			peer.disconnect();
		}
		app().disconnect();
	}
}
