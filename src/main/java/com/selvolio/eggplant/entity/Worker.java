/*
 * Plain holder for an employee's profile, with every value kept as a String and set field by
 * field. Only some fields have getters; the rest are stored but not read back through this class.
 * It has no parcel support, so it is passed only as an in-memory object.
 */
package com.selvolio.eggplant.entity;

/** 员工资料 */
public class Worker {
	private String password;
	private String workerCode;
	private String zipCode;
	private String sex;
	private String qqKeyId;
	private String jobTitle;
	private String qq;
	private String workerType;
	private String remarks;
	private String state;
	private String hospitalCode;
	/**
	 * basicWage and otherBenefits are text, so any sum or comparison needs parsing by the caller.
	 */
	private String basicWage;
	private String address;
	private String email;
	private String tel;
	private String id;
	private String graduateSchool;
	private String workerName;
	private String birthDate;
	private String weiBoKeyId;
	/**
	 * level and state are free strings; this class enforces no fixed set of values for them.
	 */
	private String level;
	private String otherBenefits;

	/**
	 * Setters store the given value without trimming or checks; null and empty strings pass
	 * straight through and come back unchanged from the matching getter.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public void setWorkerCode(String workerCode) {
		this.workerCode = workerCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setQqKeyId(String qqKeyId) {
		this.qqKeyId = qqKeyId;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setWorkerType(String workerType) {
		this.workerType = workerType;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setBasicWage(String basicWage) {
		this.basicWage = basicWage;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setWeiBoKeyId(String weiBoKeyId) {
		this.weiBoKeyId = weiBoKeyId;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setOtherBenefits(String otherBenefits) {
		this.otherBenefits = otherBenefits;
	}

	public String getPassword() {
		return password;
	}

	public String getWorkerCode() {
		return workerCode;
	}

	public String getSex() {
		return sex;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	public String getEmail() {
		return email;
	}

	public String getTel() {
		return tel;
	}

	public String getId() {
		return id;
	}

	public String getWorkerName() {
		return workerName;
	}
}
