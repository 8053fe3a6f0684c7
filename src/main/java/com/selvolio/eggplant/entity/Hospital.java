/*
 * Holds a clinic's contact and location details as strings, each with a matching setter and getter
 * and no checks, so null or empty values pass through unchanged.
 */
package com.selvolio.eggplant.entity;

/** 诊所信息 */
public class Hospital {
	private String tel;
	private String address;
	private String city;
	private String area;
	private String hospitalCode;
	private String content;
	private String province;
	private String hospitalName;

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getTel() {
		return tel;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getHospitalCode() {
		return hospitalCode;
	}

	/**
	 * content is free text returned unchanged, with no trimming or length limit.
	 */
	public String getContent() {
		return content;
	}

	public String getProvince() {
		return province;
	}

	public String getHospitalName() {
		return hospitalName;
	}
}
