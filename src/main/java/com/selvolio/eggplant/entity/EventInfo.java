package com.selvolio.eggplant.entity;

/** 诊所信息 */
public class EventInfo {
	private String code;
	private String description;
	private String endDate;
	private String location;
	private String name;
	private String owner;
	private String startDate;
	private String type;

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getType() {
		return type;
	}
}
