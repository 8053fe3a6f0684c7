/*
 * Holds one county name in a public field, with a getter, a setter and a bracketed toString.
 */
package com.selvolio.eggplant.model;

/**
 * 县城实体类
 */

public class CountyModel {
	
	public String county;

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	@Override
	public String toString() {
		return "CountyModel [county=" + county + "]";
	}
	
	
}
