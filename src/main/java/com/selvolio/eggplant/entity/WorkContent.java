/*
 * Holds one titled piece of work content and makes it parcelable so it can be passed between
 * Android components.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 工作内容：title为key，content为value */
public class WorkContent implements Parcelable {
	private String content;
	private String title;

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes content then title, and createFromParcel reads in the same order; reordering only one
	 * side would swap title and content.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(title);
	}

	public static final Parcelable.Creator<WorkContent> CREATOR = new Parcelable.Creator<WorkContent>() {
		public WorkContent createFromParcel(Parcel in) {
			WorkContent item = new WorkContent();
			item.content = in.readString();
			item.title = in.readString();
			return item;
		}

		public WorkContent[] newArray(int size) {
			return new WorkContent[size];
		}
	};
}
