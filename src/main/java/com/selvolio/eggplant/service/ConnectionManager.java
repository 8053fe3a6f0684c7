package com.selvolio.eggplant.service;

import org.jivesoftware.smack.XMPPConnection;

import com.selvolio.eggplant.view.ChatView;

/**
 * 已登录的聊天会话：LoginTask登录后绑定的连接和界面，供各聊天服务使用。
 */
public class ConnectionManager {

	private static ConnectionManager instance = null;

	private ChatView view;

	private XMPPConnection connection;

	private ConnectionManager() {
	}

	/** A non-null view replaces the one held before. */
	public static synchronized ConnectionManager getInstance(ChatView view) {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		if (view != null) {
			instance.view = view;
		}
		return instance;
	}

	/**
	 * Runs right after the login, before the first presence goes out: the services listen from here
	 * on, so the offline messages and friend requests that the server hands over then are kept.
	 */
	public void bind(XMPPConnection connection) {
		this.connection = connection;
		IMChatService.attach(view.getContext(), connection);
		IMSystemMsgService.attach(view.getContext(), connection);
		IMContactService.attach(view.getContext(), connection);
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	public ChatView getView() {
		return view;
	}
}
