package com.selvolio.eggplant.entity;

/** 员工资料，各字段所存的键见ResponseParser.parseLoginUser */
public class UserProfile {
	private String address;
	private String birthday;
	private String bloodType;
	private String company;
	private String createTime;
	private String department;
	private String education;
	private String email;
	private String emergencyContact;
	private String emergencyPhone;
	private String gender;
	private String height;
	private String hometown;
	private String idCard;
	private String marital;
	private String name;
	private String nation;
	private String phone;
	private String position;
	private String remark;
	private String updateTime;
	private String weight;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public void setEmergencyPhone(String emergencyPhone) {
		this.emergencyPhone = emergencyPhone;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCompany() {
		return company;
	}

	public String getDepartment() {
		return department;
	}

	public String getGender() {
		return gender;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getMarital() {
		return marital;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
