/*
 * Holds one string key with its string value, both mutable and unchecked, so nulls pass through.
 */
package com.selvolio.eggplant.entity;

/** 键值对 */
public class KeyValue {
	private String key;
	private String value;

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
