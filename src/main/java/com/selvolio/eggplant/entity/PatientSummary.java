package com.selvolio.eggplant.entity;

/** 登录或注册结果 */
public class PatientSummary {
	private String code;
	private String name;
	private UserProfile profile;
	private String remark;

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public UserProfile getProfile() {
		return profile;
	}
}
