/*
 * Holds the result of logging in or registering: user id, access token, worker profile and
 * nickname. The nickname has a setter but no getter, so it is stored but cannot be read through
 * this class.
 */
package com.selvolio.eggplant.entity;

/** 登录或注册结果 */
public class LoginUser {
	private String uid;
	private String accessToken;
	private Worker worker;
	private String nickName;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setWorker(Worker worker) {
		this.worker = worker;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUid() {
		return uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Worker getWorker() {
		return worker;
	}
}
