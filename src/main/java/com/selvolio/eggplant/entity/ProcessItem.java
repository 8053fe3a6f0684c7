/*
 * Holds one line of a processing order as strings, such as the tooth place, its type and the
 * content to process.
 */
package com.selvolio.eggplant.entity;

/** 加工项 */
public class ProcessItem {
	/**
	 * Setters store values as given; processType and processId have no getter, so they are written
	 * but not read back through this class.
	 */
	private String processType;
	private String toothPlace;
	private String processId;
	private String id;
	private String processContent;
	private String toothPlaceType;

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setToothPlace(String toothPlace) {
		this.toothPlace = toothPlace;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProcessContent(String processContent) {
		this.processContent = processContent;
	}

	public void setToothPlaceType(String toothPlaceType) {
		this.toothPlaceType = toothPlaceType;
	}

	public String getId() {
		return id;
	}

	public String getToothPlace() {
		return toothPlace;
	}

	public String getToothPlaceType() {
		return toothPlaceType;
	}

	public String getProcessContent() {
		return processContent;
	}
}
