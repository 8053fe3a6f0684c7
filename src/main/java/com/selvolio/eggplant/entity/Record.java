package com.selvolio.eggplant.entity;

/** 匹配的患者 */
public class Record {
	private String code;
	private String createTime;
	private String name;
	private String remark;
	private String status;
	private String type;

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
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
