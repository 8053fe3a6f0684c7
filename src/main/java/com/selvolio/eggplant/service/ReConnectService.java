/*
 * Tries to restore the session held by ConnectionManager. check runs on each start command and on
 * every connectivity change. It stops when there is no connection or the connection is still
 * authenticated, reports false when the network is down, and otherwise reconnects on a new thread.
 * reconnect connects, logs in with the saved credentials, sends an available presence and
 * broadcasts the outcome either way.
 */
package com.selvolio.eggplant.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

/**
 * 网络恢复或连接意外断开（ConnectionListener）时，用"eim_login_set"里保存的账号重新登录聊天服务器，
 * 并广播"action_reconnect_state"（"reconnect_state"：true 已连上，false 未连上）。
 */
public class ReConnectService extends Service {

	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			check();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as the service.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		check();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Logs in again in the background when the session is lost and the network is up. */
	private void check() {
		final XMPPConnection connection = ConnectionManager.getInstance(null).getConnection();
		if (connection == null || connection.isAuthenticated()) {
			return;
		}
		NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			sendState(false);
			return;
		}
		// Connecting and logging in block on the network, and check is called from onStartCommand
		// and onReceive on the main thread.
		new Thread() {
			public void run() {
				reconnect(connection);
			}
		}.start();
	}

	/**
	 * synchronized lets only one thread reconnect at a time. A thread that waited checks
	 * isAuthenticated again and returns if an earlier thread already succeeded.
	 */
	private synchronized void reconnect(XMPPConnection connection) {
		if (connection.isAuthenticated()) {
			return;
		}
		SharedPreferences prefs = getSharedPreferences("eim_login_set", MODE_PRIVATE);
		try {
			if (!connection.isConnected()) {
				connection.connect();
			}
			// connect() signs a connection that had been authenticated in again by itself
			if (!connection.isAuthenticated()) {
				connection.login(prefs.getString("username", null), prefs.getString("password", null));
			}
			connection.sendPacket(new Presence(Presence.Type.available));
			sendState(true);
		} catch (Exception e) {
			sendState(false);
		}
	}

	private void sendState(boolean connected) {
		Intent intent = new Intent("action_reconnect_state");
		intent.putExtra("reconnect_state", connected);
		sendBroadcast(intent);
	}
}
