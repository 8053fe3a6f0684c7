/*
 * Pairs a status string with a remark and lets the pair cross Android component boundaries as a
 * Parcelable.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 处理状态 */
public class ProcessStatus implements Parcelable {
	private String remark;
	private String status;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes remark before status. createFromParcel reads in that same order, so swapping either
	 * side alone would exchange the two values.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(remark);
		dest.writeString(status);
	}

	public static final Parcelable.Creator<ProcessStatus> CREATOR = new Parcelable.Creator<ProcessStatus>() {
		public ProcessStatus createFromParcel(Parcel in) {
			ProcessStatus item = new ProcessStatus();
			item.remark = in.readString();
			item.status = in.readString();
			return item;
		}

		public ProcessStatus[] newArray(int size) {
			return new ProcessStatus[size];
		}
	};
}
