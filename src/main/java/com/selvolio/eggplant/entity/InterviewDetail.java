/*
 * Bundles an interview, its patient and a list of doctor key-value pairs; setDoctors copies into a
 * new ArrayList, and the interview can be set but not read back through this class.
 */
package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 交流记录详情 */
public class InterviewDetail {
	private Interview interview;
	private ArrayList<KeyValue> doctors;
	private Patient patient;

	public void setInterview(Interview interview) {
		this.interview = interview;
	}

	public void setDoctors(List<KeyValue> doctors) {
		this.doctors = new ArrayList<KeyValue>(doctors);
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public ArrayList<KeyValue> getDoctors() {
		return doctors;
	}

	public Patient getPatient() {
		return patient;
	}
}
