/*
 * Carries one follow-up record with its patient and doctor details, all as strings, and can be
 * written to and rebuilt from a Parcel. writeToParcel and CREATOR move all twenty-one fields in
 * one fixed order, so adding, removing or reordering a field must change both in step. Only eleven
 * fields have getters; the other ten are set and parcelled but cannot be read through this class.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 交流记录 */
public class Interview implements Parcelable {
	private String addDateTime;
	private String addUser;
	private String addUserName;
	private String age;
	private String content;
	private String doctorCode;
	private String doctorName;
	private String firstDoctorName;
	private String hospitalCode;
	private String id;
	private String interviewDate;
	private String interviewUser;
	private String isReturn;
	private String note;
	private String patientCode;
	private String patientName;
	private String phone;
	private String quality;
	private String service;
	private String sex;
	private String tel;

	public void setAddDateTime(String addDateTime) {
		this.addDateTime = addDateTime;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public void setAddUserName(String addUserName) {
		this.addUserName = addUserName;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setFirstDoctorName(String firstDoctorName) {
		this.firstDoctorName = firstDoctorName;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInterviewDate(String interviewDate) {
		this.interviewDate = interviewDate;
	}

	public void setInterviewUser(String interviewUser) {
		this.interviewUser = interviewUser;
	}

	public void setIsReturn(String isReturn) {
		this.isReturn = isReturn;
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

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getId() {
		return id;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getQuality() {
		return quality;
	}

	public String getService() {
		return service;
	}

	/**
	 * isReturn is text, not a boolean, and is returned exactly as set.
	 */
	public String getIsReturn() {
		return isReturn;
	}

	public String getInterviewUser() {
		return interviewUser;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getContent() {
		return content;
	}

	public String getNote() {
		return note;
	}

	/**
	 * interviewDate is returned as set, with no date parsing here.
	 */
	public String getInterviewDate() {
		return interviewDate;
	}

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the contract: the n-th field written must be the n-th read in
	 * createFromParcel. The flags argument is not used.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// Null fields survive the round trip, since Parcel's writeString and readString carry
		// null.
		dest.writeString(addDateTime);
		dest.writeString(addUser);
		dest.writeString(addUserName);
		dest.writeString(age);
		dest.writeString(content);
		dest.writeString(doctorCode);
		dest.writeString(doctorName);
		dest.writeString(firstDoctorName);
		dest.writeString(hospitalCode);
		dest.writeString(id);
		dest.writeString(interviewDate);
		dest.writeString(interviewUser);
		dest.writeString(isReturn);
		dest.writeString(note);
		dest.writeString(patientCode);
		dest.writeString(patientName);
		dest.writeString(phone);
		dest.writeString(quality);
		dest.writeString(service);
		dest.writeString(sex);
		dest.writeString(tel);
	}

	public static final Parcelable.Creator<Interview> CREATOR = new Parcelable.Creator<Interview>() {
		// Builds through the implicit no-argument constructor and fills private fields directly,
		// which this nested anonymous class can reach.
		public Interview createFromParcel(Parcel in) {
			Interview item = new Interview();
			item.addDateTime = in.readString();
			item.addUser = in.readString();
			item.addUserName = in.readString();
			item.age = in.readString();
			item.content = in.readString();
			item.doctorCode = in.readString();
			item.doctorName = in.readString();
			item.firstDoctorName = in.readString();
			item.hospitalCode = in.readString();
			item.id = in.readString();
			item.interviewDate = in.readString();
			item.interviewUser = in.readString();
			item.isReturn = in.readString();
			item.note = in.readString();
			item.patientCode = in.readString();
			item.patientName = in.readString();
			item.phone = in.readString();
			item.quality = in.readString();
			item.service = in.readString();
			item.sex = in.readString();
			item.tel = in.readString();
			return item;
		}

		// Entries of the returned array start as null.
		public Interview[] newArray(int size) {
			return new Interview[size];
		}
	};
}
