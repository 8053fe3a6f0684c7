/*
 * Copies a tapped row's checked state from the list view into selectedItems and redraws the list
 * so the adapter shows it.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class WorkContentItemCheckListener implements OnItemClickListener {

	final WorkContentActivity activity;
	
	WorkContentItemCheckListener(WorkContentActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the state after the tap, which the list view has already toggled.
		boolean currentCheck = activity.listView.isItemChecked(position);
		activity.selectedItems.put(position, currentCheck);
		activity.adapter.notifyDataSetChanged();
	}

}
