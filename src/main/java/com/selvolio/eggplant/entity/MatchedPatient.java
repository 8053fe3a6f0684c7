/*
 * Holds one patient match as strings, with getters for name, id, image and tel only; type and
 * patientCode can be set but not read back through this class.
 */
package com.selvolio.eggplant.entity;

/** 匹配的患者 */
public class MatchedPatient {
	private String patientName;
	private String type;
	private String id;
	private String image;
	private String tel;
	private String patientCode;

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	/**
	 * tel is returned unchanged, so a missing number comes back as null or whatever text was set.
	 */
	public String getTel() {
		return tel;
	}
}
