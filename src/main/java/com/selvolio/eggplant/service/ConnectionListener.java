/*
 * Smack connection listener that reacts only to a connection closed by an error, by starting
 * ReConnectService through the application context. Every other callback is empty.
 */
package com.selvolio.eggplant.service;

import android.content.Context;
import android.content.Intent;

import com.selvolio.eggplant.view.ChatView;

/**
 * 连接意外断开时交给ReConnectService重新登录。
 */
public class ConnectionListener implements org.jivesoftware.smack.ConnectionListener {

	public void connectionClosed() {
	}

	public void connectionClosedOnError(Exception e) {
		ChatView view = ConnectionManager.getInstance(null).getView();
		// With no view registered there is no context to start the service from, so the error goes
		// unhandled.
		if (view != null) {
			Context context = view.getContext().getApplicationContext();
			context.startService(new Intent(context, ReConnectService.class));
		}
	}

	public void reconnectingIn(int seconds) {
	}

	public void reconnectionSuccessful() {
	}

	public void reconnectionFailed(Exception e) {
	}
}
