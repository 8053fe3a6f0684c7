package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 交流记录详情 */
public class InterviewRecord {
	private InterviewModelList interviewList;
	private ArrayList<KeyValue> items;
	private Patient patient;

	public void setInterviewList(InterviewModelList interviewList) {
		this.interviewList = interviewList;
	}

	public void setItems(List<KeyValue> items) {
		this.items = new ArrayList<KeyValue>(items);
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public ArrayList<KeyValue> getItems() {
		return items;
	}

	public Patient getPatient() {
		return patient;
	}
}
