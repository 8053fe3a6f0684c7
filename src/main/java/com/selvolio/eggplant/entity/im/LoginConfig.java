/*
 * Holds chat server connection settings together with login flags as plain fields, with no
 * defaults beyond Java's: host, service name and credentials start null, the port starts at 0, and
 * every flag starts false.
 */
package com.selvolio.eggplant.entity.im;

/** 聊天服务器登录配置，由BaseActivity.loadLoginConfig读出、showMessage存入"eim_login_set" */
public class LoginConfig {
	private String xmppHost;
	/**
	 * The port is kept as an int with no range check here; it stays 0 until a value is set.
	 */
	private int xmppPort;
	private String xmppServiceName;
	private String username;
	private String password;
	/**
	 * autoLogin and firstStart are stored as given; the class itself acts on none of its flags.
	 */
	private boolean autoLogin;
	/** 隐身登录：登录后向每个好友发送离线状态 */
	private boolean novisible;
	/** 记住密码：否则登录后只存空密码 */
	private boolean remember;
	private boolean firstStart;
	/**
	 * loggedIn has a setter but no getter, so its value can be written but not read back through
	 * this class.
	 */
	private boolean loggedIn;

	public String getXmppHost() {
		return xmppHost;
	}

	public void setXmppHost(String xmppHost) {
		this.xmppHost = xmppHost;
	}

	public int getXmppPort() {
		return xmppPort;
	}

	public void setXmppPort(int xmppPort) {
		this.xmppPort = xmppPort;
	}

	public String getXmppServiceName() {
		return xmppServiceName;
	}

	public void setXmppServiceName(String xmppServiceName) {
		this.xmppServiceName = xmppServiceName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isNovisible() {
		return novisible;
	}

	public void setNovisible(boolean novisible) {
		this.novisible = novisible;
	}

	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public boolean isFirstStart() {
		return firstStart;
	}

	public void setFirstStart(boolean firstStart) {
		this.firstStart = firstStart;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
