/*
 * Holds a contact's name and telephone number as strings; both are null until set.
 */
package com.selvolio.eggplant.entity.im;

/** 患者用户信息 */
public class ContactInfo {
	private String name;
	private String tel;

	public void setName(String name) {
		this.name = name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}
}
