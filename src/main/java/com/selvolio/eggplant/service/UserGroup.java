/*
 * Wraps a roster list given at construction; getUsers hands back that same list object, not a
 * copy.
 */
package com.selvolio.eggplant.service;

import java.util.List;

/**
 * 一组好友（花名册）
 */
public class UserGroup {

	private List users;

	public UserGroup(List users) {
		this.users = users;
	}

	public List getUsers() {
		return users;
	}
}
