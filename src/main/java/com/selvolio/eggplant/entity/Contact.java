package com.selvolio.eggplant.entity;

/** 加工项 */
public class Contact {
	private String address;
	private String code;
	private String description;
	private String name;
	private String phone;
	private String remark;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getRemark() {
		return remark;
	}

	public String getPhone() {
		return phone;
	}
}
