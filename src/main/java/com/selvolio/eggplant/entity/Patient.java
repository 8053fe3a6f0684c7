/*
 * Carries one patient's record as plain strings and lets it travel between Android components as a
 * Parcelable. Setters fill every field, but only some fields have getters; the rest are reachable
 * only through the parcel round trip. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.selvolio.eggplant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 患者 */
public class Patient implements Parcelable {
	/**
	 * Every field is held as a String, including numeric-looking ones such as age and balance, so
	 * callers parse and format values themselves. Any field may be null until its setter runs.
	 */
	private String address;
	private String age;
	private String balance;
	private String birthDate;
	private String caseClassification;
	private String culturalDegree;
	private String firstDate;
	private String firstDoctor;
	private String firstDoctorName;
	private String hospitalCode;
	private String id;
	private String idNumber;
	private String image;
	private String introducer;
	private String mail;
	private String membershipCardNumber;
	private String membershipType;
	private String nation;
	private String nationality;
	private String occupation;
	private String otherDescription;
	private String patientCode;
	private String patientName;
	private String patientsWith;
	private String phone;
	private String phoneticCode;
	private String sex;
	private String tel;
	private String zipCode;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setCaseClassification(String caseClassification) {
		this.caseClassification = caseClassification;
	}

	public void setCulturalDegree(String culturalDegree) {
		this.culturalDegree = culturalDegree;
	}

	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}

	public void setFirstDoctor(String firstDoctor) {
		this.firstDoctor = firstDoctor;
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

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIntroducer(String introducer) {
		this.introducer = introducer;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMembershipCardNumber(String membershipCardNumber) {
		this.membershipCardNumber = membershipCardNumber;
	}

	public void setMembershipType(String membershipType) {
		this.membershipType = membershipType;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public void setOtherDescription(String otherDescription) {
		this.otherDescription = otherDescription;
	}

	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPatientsWith(String patientsWith) {
		this.patientsWith = patientsWith;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneticCode(String phoneticCode) {
		this.phoneticCode = phoneticCode;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPatientCode() {
		return patientCode;
	}

	public String getImage() {
		return image;
	}

	public String getOtherDescription() {
		return otherDescription;
	}

	public String getTel() {
		return tel;
	}

	public String getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Returns 0 because the object writes only strings and holds no file descriptors that would
	 * need special parcel handling.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all 29 fields in alphabetical field order. Parcel.writeString accepts null, so unset
	 * fields travel as null and come back as null. Adding a field means appending it here and
	 * reading it at the same position in createFromParcel; otherwise every later field shifts by
	 * one.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(age);
		dest.writeString(balance);
		dest.writeString(birthDate);
		dest.writeString(caseClassification);
		dest.writeString(culturalDegree);
		dest.writeString(firstDate);
		dest.writeString(firstDoctor);
		dest.writeString(firstDoctorName);
		dest.writeString(hospitalCode);
		dest.writeString(id);
		dest.writeString(idNumber);
		dest.writeString(image);
		dest.writeString(introducer);
		dest.writeString(mail);
		dest.writeString(membershipCardNumber);
		dest.writeString(membershipType);
		dest.writeString(nation);
		dest.writeString(nationality);
		dest.writeString(occupation);
		dest.writeString(otherDescription);
		dest.writeString(patientCode);
		dest.writeString(patientName);
		dest.writeString(patientsWith);
		dest.writeString(phone);
		dest.writeString(phoneticCode);
		dest.writeString(sex);
		dest.writeString(tel);
		dest.writeString(zipCode);
	}

	/**
	 * Rebuilds a Patient from a parcel written by writeToParcel; the platform calls it when an
	 * intent extra or bundle holding a Patient is unpacked.
	 */
	public static final Parcelable.Creator<Patient> CREATOR = new Parcelable.Creator<Patient>() {
		public Patient createFromParcel(Parcel in) {
			// Fields are assigned directly rather than through setters. The reads below must stay
			// in exactly the order of the writes above: for example, the eleventh read is id
			// because id is the eleventh write.
			Patient item = new Patient();
			item.address = in.readString();
			item.age = in.readString();
			item.balance = in.readString();
			item.birthDate = in.readString();
			item.caseClassification = in.readString();
			item.culturalDegree = in.readString();
			item.firstDate = in.readString();
			item.firstDoctor = in.readString();
			item.firstDoctorName = in.readString();
			item.hospitalCode = in.readString();
			item.id = in.readString();
			item.idNumber = in.readString();
			item.image = in.readString();
			item.introducer = in.readString();
			item.mail = in.readString();
			item.membershipCardNumber = in.readString();
			item.membershipType = in.readString();
			item.nation = in.readString();
			item.nationality = in.readString();
			item.occupation = in.readString();
			item.otherDescription = in.readString();
			item.patientCode = in.readString();
			item.patientName = in.readString();
			item.patientsWith = in.readString();
			item.phone = in.readString();
			item.phoneticCode = in.readString();
			item.sex = in.readString();
			item.tel = in.readString();
			item.zipCode = in.readString();
			return item;
		}

		// Allocates an array of the requested size with every slot null, as the Parcelable
		// contract requires when reading arrays of Patients.
		public Patient[] newArray(int size) {
			return new Patient[size];
		}
	};
}
