/*
 * Carries one server message, with title, content, state and sender and receiver identifiers as
 * strings, and supports passing it between Android components as a Parcelable. Parcel writing and
 * reading follow the same ten-field order.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 消息 */
public class ServerMessage implements Parcelable {
	private String addDateTime;
	private String content;
	/**
	 * enabled and state are strings, not booleans, so callers compare their text, and either may
	 * be null until set.
	 */
	private String enabled;
	private String id;
	private String objectType;
	private String receiveObjectId;
	private String sendObject;
	private String sendObjectId;
	private String state;
	private String title;

	public void setAddDateTime(String addDateTime) {
		this.addDateTime = addDateTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public void setReceiveObjectId(String receiveObjectId) {
		this.receiveObjectId = receiveObjectId;
	}

	public void setSendObject(String sendObject) {
		this.sendObject = sendObject;
	}

	public void setSendObjectId(String sendObjectId) {
		this.sendObjectId = sendObjectId;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAddDateTime() {
		return addDateTime;
	}

	public String getState() {
		return state;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the ten fields in alphabetical order. createFromParcel must read them in exactly this
	 * order (id is fourth on both sides, for example), or values land in the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(addDateTime);
		dest.writeString(content);
		dest.writeString(enabled);
		dest.writeString(id);
		dest.writeString(objectType);
		dest.writeString(receiveObjectId);
		dest.writeString(sendObject);
		dest.writeString(sendObjectId);
		dest.writeString(state);
		dest.writeString(title);
	}

	/**
	 * Rebuilds a message from a parcel by assigning private fields directly; null strings written
	 * for unset fields are read back as null.
	 */
	public static final Parcelable.Creator<ServerMessage> CREATOR = new Parcelable.Creator<ServerMessage>() {
		public ServerMessage createFromParcel(Parcel in) {
			ServerMessage item = new ServerMessage();
			item.addDateTime = in.readString();
			item.content = in.readString();
			item.enabled = in.readString();
			item.id = in.readString();
			item.objectType = in.readString();
			item.receiveObjectId = in.readString();
			item.sendObject = in.readString();
			item.sendObjectId = in.readString();
			item.state = in.readString();
			item.title = in.readString();
			return item;
		}

		// Returns a null-filled array of the requested size, as the Parcelable contract expects.
		public ServerMessage[] newArray(int size) {
			return new ServerMessage[size];
		}
	};
}
