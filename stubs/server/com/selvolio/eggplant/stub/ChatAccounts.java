// Part of the stand-in for the clinic's HTTP API server: opens the staff's chat accounts on the XMPP server (Prosody) by in-band registration.
package com.selvolio.eggplant.stub;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/** Host, port and service name: system properties clinic.xmpp.host, clinic.xmpp.port, clinic.xmpp.service (localhost:5222, "localhost"). */
class ChatAccounts {
	private final String host = System.getProperty("clinic.xmpp.host", "localhost");
	private final int port = Integer.getInteger("clinic.xmpp.port", 5222);
	private final String service = System.getProperty("clinic.xmpp.service", "localhost");

	private XMPPConnection connect() throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration(host, port, service);
		config.setSASLAuthenticationEnabled(false);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		config.setSendPresence(false);
		config.setRosterLoadedAtLogin(false);
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		return connection;
	}

	/** Creates the account; an existing one must open with this password, which is then set again. */
	boolean ensure(String user, String password) {
		XMPPConnection connection = null;
		try {
			connection = connect();
			new AccountManager(connection).createAccount(user, password);
			ClinicServer.log("chat account " + user + "@" + service + " created");
			return true;
		} catch (XMPPException e) {
			if (e.getXMPPError() == null || !"conflict".equals(e.getXMPPError().getCondition())) {
				ClinicServer.log("chat server " + host + ":" + port + " refused account " + user + ": " + e.getMessage());
				return false;
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return change(user, password, password);
	}

	/** Logs in with the old password and sets the new one. */
	boolean change(String user, String oldPassword, String newPassword) {
		XMPPConnection connection = null;
		try {
			connection = connect();
			connection.login(user, oldPassword, "clinic-server");
			new AccountManager(connection).changePassword(newPassword);
			ClinicServer.log("chat account " + user + " ready");
			return true;
		} catch (XMPPException | IllegalStateException e) {
			ClinicServer.log("chat account " + user + " not reachable with its password: " + e.getMessage());
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	boolean delete(String user, String password) {
		XMPPConnection connection = null;
		try {
			connection = connect();
			connection.login(user, password, "clinic-server");
			new AccountManager(connection).deleteAccount();
			ClinicServer.log("chat account " + user + " removed");
			return true;
		} catch (XMPPException | IllegalStateException e) {
			ClinicServer.log("chat account " + user + " not removed: " + e.getMessage());
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
