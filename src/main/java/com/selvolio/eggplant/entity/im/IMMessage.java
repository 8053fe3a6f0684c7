/*
 * Carries one chat message as a Parcelable so it can ride in a broadcast intent; its natural order
 * sorts by time, oldest first.
 */
package com.selvolio.eggplant.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

/** 一条聊天消息，随广播以"immessage.key"传递；按时间排序 */
public class IMMessage implements Parcelable, Comparable<IMMessage> {
	/** 对方的纯JID */
	private String sender;
	private String content;
	/** yyyy-MM-dd HH:mm:ss */
	private String time;
	/** 0 收到，1 发出 */
	private int direction;
	/** 1 文本，2 图片、语音或文件（内容带"image-"等前缀） */
	private int type;

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Sorts oldest first by comparing time strings; the zero-padded yyyy-MM-dd HH:mm:ss form makes
	 * text order equal time order. A null time on either message throws NullPointerException.
	 */
	@Override
	public int compareTo(IMMessage another) {
		return time.compareTo(another.time);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes three strings, then two ints. createFromParcel must read strings and ints in the same
	 * order and with matching types, or direction and type would be read from the wrong slots.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sender);
		dest.writeString(content);
		dest.writeString(time);
		dest.writeInt(direction);
		dest.writeInt(type);
	}

	public static final Parcelable.Creator<IMMessage> CREATOR = new Parcelable.Creator<IMMessage>() {
		public IMMessage createFromParcel(Parcel in) {
			IMMessage message = new IMMessage();
			message.sender = in.readString();
			message.content = in.readString();
			message.time = in.readString();
			message.direction = in.readInt();
			message.type = in.readInt();
			return message;
		}

		public IMMessage[] newArray(int size) {
			return new IMMessage[size];
		}
	};
}
