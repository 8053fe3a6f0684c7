/*
 * Carries one processing order as strings and makes it passable between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order because a parcel is read
 * back by position, and any field left unset travels as null.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 加工单 */
public class ProcessOrder implements Parcelable {
	/**
	 * Dates, the day count, prices and status are all kept as unparsed strings. Nothing here
	 * checks their format or how they relate; for example, a returnDateTime earlier than
	 * sendDateTime is stored as is.
	 */
	private String addDateTime;
	private String claimUser;
	private String dayNum;
	private String doctorCode;
	private String id;
	private String note;
	private String patientCode;
	private String patientName;
	private String patientPrice;
	private String price;
	private String processCompany;
	private String processNum;
	/**
	 * This field shares the class name but is an ordinary string, written and read in the
	 * thirteenth position of the parcel.
	 */
	private String processOrder;
	private String returnDateTime;
	private String sendDateTime;
	private String status;

	public void setAddDateTime(String addDateTime) {
		this.addDateTime = addDateTime;
	}

	public void setClaimUser(String claimUser) {
		this.claimUser = claimUser;
	}

	public void setDayNum(String dayNum) {
		this.dayNum = dayNum;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPatientPrice(String patientPrice) {
		this.patientPrice = patientPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProcessCompany(String processCompany) {
		this.processCompany = processCompany;
	}

	public void setProcessNum(String processNum) {
		this.processNum = processNum;
	}

	public void setProcessOrder(String processOrder) {
		this.processOrder = processOrder;
	}

	public void setReturnDateTime(String returnDateTime) {
		this.returnDateTime = returnDateTime;
	}

	public void setSendDateTime(String sendDateTime) {
		this.sendDateTime = sendDateTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPatientCode() {
		return patientCode;
	}

	public String getProcessCompany() {
		return processCompany;
	}

	public String getDayNum() {
		return dayNum;
	}

	public String getProcessNum() {
		return processNum;
	}

	public String getAddDateTime() {
		return addDateTime;
	}

	/**
	 * Returns 0 because only strings are written and no file descriptors need marking.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the sixteen fields in declaration order. Inserting a field anywhere but the end
	 * requires the same insertion in createFromParcel, or every later value lands in the wrong
	 * field.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(addDateTime);
		dest.writeString(claimUser);
		dest.writeString(dayNum);
		dest.writeString(doctorCode);
		dest.writeString(id);
		dest.writeString(note);
		dest.writeString(patientCode);
		dest.writeString(patientName);
		dest.writeString(patientPrice);
		dest.writeString(price);
		dest.writeString(processCompany);
		dest.writeString(processNum);
		dest.writeString(processOrder);
		dest.writeString(returnDateTime);
		dest.writeString(sendDateTime);
		dest.writeString(status);
	}

	public static final Parcelable.Creator<ProcessOrder> CREATOR = new Parcelable.Creator<ProcessOrder>() {
		public ProcessOrder createFromParcel(Parcel in) {
			// Reads the fields back in the same sixteen-step order. If the two sides drifted apart
			// by one position, each later field would take its neighbour's value; for example,
			// status would receive what was written as sendDateTime.
			ProcessOrder item = new ProcessOrder();
			item.addDateTime = in.readString();
			item.claimUser = in.readString();
			item.dayNum = in.readString();
			item.doctorCode = in.readString();
			item.id = in.readString();
			item.note = in.readString();
			item.patientCode = in.readString();
			item.patientName = in.readString();
			item.patientPrice = in.readString();
			item.price = in.readString();
			item.processCompany = in.readString();
			item.processNum = in.readString();
			item.processOrder = in.readString();
			item.returnDateTime = in.readString();
			item.sendDateTime = in.readString();
			item.status = in.readString();
			return item;
		}

		// Returns an array of nulls of the requested length for parcel array reads.
		public ProcessOrder[] newArray(int size) {
			return new ProcessOrder[size];
		}
	};
}
