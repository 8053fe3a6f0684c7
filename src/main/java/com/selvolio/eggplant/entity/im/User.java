/*
 * Roster contact passed between components as a Parcelable: plain getters and setters over five
 * fields, with writeToParcel and CREATOR writing and reading them in one fixed order.
 */
package com.selvolio.eggplant.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

/** 花名册中的好友，随广播以"lovesong_user"传递 */
public class User implements Parcelable {
	/** 好友的纯JID */
	private String jid;
	private String name;
	private String account;
	/** 带资源的完整JID，文件传输的对象；不在线时同jid */
	private String loginName;
	private boolean online;

	public User() {
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * getFullJid and setFullJid work on the loginName field.
	 */
	public String getFullJid() {
		return loginName;
	}

	public void setFullJid(String loginName) {
		this.loginName = loginName;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(jid);
		dest.writeString(name);
		dest.writeString(account);
		dest.writeString(loginName);
		// The boolean travels as an int, 1 for online and 0 otherwise, and CREATOR maps only 1
		// back to true.
		dest.writeInt(online ? 1 : 0);
	}

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		public User createFromParcel(Parcel in) {
			User user = new User();
			// Reads must follow the exact order writeToParcel used: jid, name, account, loginName,
			// online. Swapping two lines would silently mix up their values.
			user.jid = in.readString();
			user.name = in.readString();
			user.account = in.readString();
			user.loginName = in.readString();
			user.online = in.readInt() == 1;
			return user;
		}

		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
