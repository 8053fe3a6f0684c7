/*
 * Shows a list of provinces as single-line rows; RegionAdapter does the row work and needs only
 * each ProvinceModel's province name.
 */
package com.selvolio.eggplant;

import android.content.Context;

import com.selvolio.eggplant.model.ProvinceModel;

import java.util.List;

/**
 * 省份列表适配器
 */
class ProvinceAdapter extends RegionAdapter<ProvinceModel> {
	ProvinceAdapter(Context context, List<ProvinceModel> items) {
		super(context, items);
	}

	@Override
	String name(ProvinceModel item) {
		return item.getProvince();
	}
}
