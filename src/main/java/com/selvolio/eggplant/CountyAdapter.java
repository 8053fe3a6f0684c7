/*
 * Shows a list of counties as single-line rows, handing RegionAdapter each CountyModel's county
 * name as the row text.
 */
package com.selvolio.eggplant;

import android.content.Context;

import com.selvolio.eggplant.model.CountyModel;

import java.util.List;

/**
 * 区县列表适配器
 */
class CountyAdapter extends RegionAdapter<CountyModel> {
	CountyAdapter(Context context, List<CountyModel> items) {
		super(context, items);
	}

	@Override
	String name(CountyModel item) {
		return item.getCounty();
	}
}
