/*
 * Holds one line of a case as strings. Only content and toothPlace can be read back; the other six
 * fields have setters only, so they are stored but not readable through this class.
 */
package com.selvolio.eggplant.entity;

/** 诊疗明细项 */
public class CaseItem {
	private String caseCode;
	private String hospitalCode;
	private String type;
	private String toothPlace;
	private String content;
	private String patientCode;
	private String patientName;
	private String id;

	public void setCaseCode(String caseCode) {
		this.caseCode = caseCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setToothPlace(String toothPlace) {
		this.toothPlace = toothPlace;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getContent() {
		return content;
	}

	public String getToothPlace() {
		return toothPlace;
	}
}
