/*
 * Holds one charge record's fields as strings, amounts and balances included, so no arithmetic or
 * number format is applied here. Of its twenty-two fields only payPrice and addDateTime have
 * getters; the rest are written through setters and cannot be read through this class.
 */
package com.selvolio.eggplant.entity;

/** 费用 */
public class Cost {
	private String payPrice;
	private String thisPrice;
	private String nowBalance;
	private String id;
	private String doctorCode;
	private String nurseName;
	private String assistantName;
	private String note;
	private String costType;
	private String hospitalCode;
	private String discount;
	private String patientName;
	private String tel;
	private String addDateTime;
	private String costCode;
	private String nurseCode;
	private String lastBalance;
	private String patientCode;
	private String doctorName;
	private String assistantCode;
	/**
	 * isPay is text, not a boolean, so whatever flag value was set is stored unchanged.
	 */
	private String isPay;
	private String privilegePrice;

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public void setThisPrice(String thisPrice) {
		this.thisPrice = thisPrice;
	}

	public void setNowBalance(String nowBalance) {
		this.nowBalance = nowBalance;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setNurseName(String nurseName) {
		this.nurseName = nurseName;
	}

	public void setAssistantName(String assistantName) {
		this.assistantName = assistantName;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setCostType(String costType) {
		this.costType = costType;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setAddDateTime(String addDateTime) {
		this.addDateTime = addDateTime;
	}

	public void setCostCode(String costCode) {
		this.costCode = costCode;
	}

	public void setNurseCode(String nurseCode) {
		this.nurseCode = nurseCode;
	}

	public void setLastBalance(String lastBalance) {
		this.lastBalance = lastBalance;
	}

	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setAssistantCode(String assistantCode) {
		this.assistantCode = assistantCode;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public void setPrivilegePrice(String privilegePrice) {
		this.privilegePrice = privilegePrice;
	}

	/**
	 * Returned as the raw text it was set with; callers that add amounts must parse it themselves.
	 */
	public String getPayPrice() {
		return payPrice;
	}

	/**
	 * Returned exactly as set; no date parsing or formatting happens here.
	 */
	public String getAddDateTime() {
		return addDateTime;
	}
}
