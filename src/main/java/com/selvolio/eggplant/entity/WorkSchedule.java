/*
 * Groups a list of WorkContent entries with hour and minute maps and their string forms.
 * setWorkContents copies the list, so later changes to the caller's list don't show here. Both
 * maps are kept by reference, so they reflect any later change the caller makes.
 */
package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 工作时长和工作内容 */
public class WorkSchedule {
	private ArrayList<WorkContent> workContents;
	private Map<String, String> workHours;
	private Map<String, String> workMinutes;
	private String strHours;
	private String strMinutes;

	/**
	 * A null list makes the copy throw NullPointerException.
	 */
	public void setWorkContents(List<WorkContent> workContents) {
		this.workContents = new ArrayList<WorkContent>(workContents);
	}

	public void setWorkHours(Map<String, String> workHours) {
		this.workHours = workHours;
	}

	public void setWorkMinutes(Map<String, String> workMinutes) {
		this.workMinutes = workMinutes;
	}

	public void setStrHours(String strHours) {
		this.strHours = strHours;
	}

	public void setStrMinutes(String strMinutes) {
		this.strMinutes = strMinutes;
	}

	public Map<String, String> getWorkHours() {
		return workHours;
	}

	public Map<String, String> getWorkMinutes() {
		return workMinutes;
	}

	public ArrayList<WorkContent> getWorkContents() {
		return workContents;
	}

	public String getStrHours() {
		return strHours;
	}

	public String getStrMinutes() {
		return strMinutes;
	}
}
