package com.selvolio.eggplant.entity;

/** 患者影像 */
public class Admission {
	private String age;
	private String bedNo;
	private String diagnosis;
	private String doctor;
	private String patientName;
	private String ward;

	public void setAge(String age) {
		this.age = age;
	}

	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setWard(String ward) {
		this.ward = ward;
	}

	public String getBedNo() {
		return bedNo;
	}
}
