/*
 * Plain holder for one treatment record of a patient, filled through setters and read through
 * getters, with every value kept as a String. It has no parcel support, so unlike Patient it
 * cannot be put into an intent as a Parcelable and is passed around only in memory.
 */
package com.selvolio.eggplant.entity;

/** 诊疗记录 */
public class PatientCase {
	/**
	 * All twenty fields start as null. Setters store the argument as given, with no trimming or
	 * validation, so a getter returns exactly what was set, null included.
	 */
	private String nurseName;
	private String doctorName;
	private String caseCode;
	private String pastHistory;
	private String insuranceCode;
	private String extra2;
	private String mainSuit;
	private String patientName;
	private String nurseCode;
	private String addDateTime;
	private String patientCode;
	private String departmentCode;
	/**
	 * price is kept as text, so any arithmetic needs parsing by the caller, and an empty or
	 * non-numeric value passes through unchanged.
	 */
	private String price;
	private String hospitalCode;
	private String caseType;
	private String id;
	private String key;
	private String medicalHistory;
	private String departmentName;
	private String visitingTime;

	public void setNurseName(String nurseName) {
		this.nurseName = nurseName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setCaseCode(String caseCode) {
		this.caseCode = caseCode;
	}

	public void setPastHistory(String pastHistory) {
		this.pastHistory = pastHistory;
	}

	public void setInsuranceCode(String insuranceCode) {
		this.insuranceCode = insuranceCode;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setMainSuit(String mainSuit) {
		this.mainSuit = mainSuit;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setNurseCode(String nurseCode) {
		this.nurseCode = nurseCode;
	}

	public void setAddDateTime(String addDateTime) {
		this.addDateTime = addDateTime;
	}

	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMedicalHistory(String medicalHistory) {
		this.medicalHistory = medicalHistory;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setVisitingTime(String visitingTime) {
		this.visitingTime = visitingTime;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getCaseCode() {
		return caseCode;
	}

	public String getPastHistory() {
		return pastHistory;
	}

	public String getMainSuit() {
		return mainSuit;
	}

	public String getPatientName() {
		return patientName;
	}

	/**
	 * Returns the stored creation timestamp as an unparsed string; its format depends entirely on
	 * what was passed to setAddDateTime.
	 */
	public String getAddDateTime() {
		return addDateTime;
	}

	public String getCaseType() {
		return caseType;
	}

	public String getMedicalHistory() {
		return medicalHistory;
	}
}
