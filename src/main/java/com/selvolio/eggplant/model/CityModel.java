package com.selvolio.eggplant.model;

import java.util.List;

/**
 * 城市实体类
 */

public class CityModel {
	public String city;
	
	/**
	 * List held by reference: the setter keeps the caller's list and the getter returns it
	 * uncopied.
	 */
	List<CountyModel> countyList;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountyList(List<CountyModel> countyList) {
		this.countyList = countyList;
	}

	public List<CountyModel> getCountyList() {
		return this.countyList;
	}

	@Override
	public String toString() {
		return "CityModel [city=" + city + ", county_list=" + countyList + "]";
	}
}
