/*
 * Describes one stored image of a patient. Only the path has a getter, so the other values set
 * here are kept but never read back through this class.
 */
package com.selvolio.eggplant.entity;

/** 患者影像 */
public class PatientImage {
	private String hospitalCode;
	private String imgPath;
	private String patientCode;
	private String patientName;
	private String id;
	private String imgName;

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getImgPath() {
		return imgPath;
	}
}
