package com.selvolio.eggplant.entity;

import java.util.List;

/** 工作量统计 */
public class ReportData {
	private String code;
	private String date;
	private List<Double> items;
	private String name;
	private String remark;
	private String status;

	public void setCode(String code) {
		this.code = code;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setItems(List<Double> items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Double> getItems() {
		return items;
	}

	public String getCode() {
		return code;
	}

	public String getDate() {
		return date;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}
}
