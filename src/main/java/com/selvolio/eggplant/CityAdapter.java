/*
 * Shows a list of cities, one text row each, by giving RegionAdapter each CityModel's city name.
 */
package com.selvolio.eggplant;

import android.content.Context;

import com.selvolio.eggplant.model.CityModel;

import java.util.List;

/**
 * 城市列表适配器
 */
class CityAdapter extends RegionAdapter<CityModel> {
	CityAdapter(Context context, List<CityModel> items) {
		super(context, items);
	}

	@Override
	String name(CityModel item) {
		return item.getCity();
	}
}
