/*
 * Carries one appointment as strings and derives its start and end clock times from the time field
 * plus a duration held in time2 (hours) and minute2 (minutes). The four clock getters all go
 * through clock, which reads the part after 'T' and adds minutes, and number, which turns bad or
 * missing numbers into zero. Fields travel through a Parcel in one fixed order that writeToParcel
 * and CREATOR must keep in step.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 预约 */
public class Booking implements Parcelable {
	private String age;
	private String aim;
	private String date;
	private String doctorCode;
	private String doctorName;
	private String hospitalCode;
	private String id;
	private String minute;
	private String minute2;
	private String note;
	private String patientCode;
	private String patientName;
	private String phone;
	private String sex;
	private String status;
	private String tel;
	private String time;
	private String time2;

	public void setAge(String age) {
		this.age = age;
	}

	public void setAim(String aim) {
		this.aim = aim;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public void setMinute2(String minute2) {
		this.minute2 = minute2;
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

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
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

	public String getAim() {
		return aim;
	}

	public String getTel() {
		return tel;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	/** 开始的时、分取自Time（yyyy-MM-ddTHH:mm:ss） */
	public String getStartHour() {
		return clock(0)[0];
	}

	public String getStartMinute() {
		return clock(0)[1];
	}

	/** 结束时间为开始时间加上时长：Time2小时Minute2分 */
	public String getEndHour() {
		// Both end getters recompute the same total; with time2 and minute2 unset, the end equals
		// the start.
		return clock(number(time2) * 60 + number(minute2))[0];
	}

	public String getEndMinute() {
		return clock(number(time2) * 60 + number(minute2))[1];
	}

	private String[] clock(int addedMinutes) {
		// Takes the text after the first 'T', or the whole string when there is none since indexOf
		// gives -1, and splits on ':' keeping empty pieces; time must be set before any clock
		// getter is called.
		String[] parts = time.substring(time.indexOf('T') + 1).split(":", -1);
		// Works in minutes from midnight, and a missing minute part counts as zero. Example: time
		// ending T09:30:00 with time2 "1" and minute2 "45" gives 570 + 105 = 675.
		int total = number(parts[0]) * 60 + (parts.length > 1 ? number(parts[1]) : 0) + addedMinutes;
		// Hours wrap with % 24 and are not padded, minutes are padded to two digits: 675 gives
		// "11" and "15", and 1470 gives "0" and "30".
		return new String[] { String.valueOf(total / 60 % 24), String.format("%02d", total % 60) };
	}

	/**
	 * Null input and non-numeric or empty text both end in a RuntimeException that becomes 0, so
	 * an unset duration adds nothing.
	 */
	private static int number(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in declaration order; createFromParcel must read them back in exactly
	 * this order, or values land in the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(age);
		dest.writeString(aim);
		dest.writeString(date);
		dest.writeString(doctorCode);
		dest.writeString(doctorName);
		dest.writeString(hospitalCode);
		dest.writeString(id);
		dest.writeString(minute);
		dest.writeString(minute2);
		dest.writeString(note);
		dest.writeString(patientCode);
		dest.writeString(patientName);
		dest.writeString(phone);
		dest.writeString(sex);
		dest.writeString(status);
		dest.writeString(tel);
		dest.writeString(time);
		dest.writeString(time2);
	}

	public static final Parcelable.Creator<Booking> CREATOR = new Parcelable.Creator<Booking>() {
		// Rebuilds through the no-argument constructor and assigns the private fields directly,
		// bypassing the setters.
		public Booking createFromParcel(Parcel in) {
			Booking item = new Booking();
			item.age = in.readString();
			item.aim = in.readString();
			item.date = in.readString();
			item.doctorCode = in.readString();
			item.doctorName = in.readString();
			item.hospitalCode = in.readString();
			item.id = in.readString();
			item.minute = in.readString();
			item.minute2 = in.readString();
			item.note = in.readString();
			item.patientCode = in.readString();
			item.patientName = in.readString();
			item.phone = in.readString();
			item.sex = in.readString();
			item.status = in.readString();
			item.tel = in.readString();
			item.time = in.readString();
			item.time2 = in.readString();
			return item;
		}

		public Booking[] newArray(int size) {
			return new Booking[size];
		}
	};
}
