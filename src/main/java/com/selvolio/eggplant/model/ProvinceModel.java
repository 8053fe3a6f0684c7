package com.selvolio.eggplant.model;

import java.util.List;

/**
 * 省份实体类
 */

public class ProvinceModel {
	
	public String province;
	
	/**
	 * List held by reference: setCityList keeps the caller's list and getCityList returns that
	 * same list, no copy.
	 */
	List<CityModel> cityList;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	public List<CityModel> getCityList() {
		return this.cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [province=" + province + ", city_list=" + cityList + "]";
	}
	
}
