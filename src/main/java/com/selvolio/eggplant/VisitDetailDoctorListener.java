package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.selvolio.eggplant.entity.KeyValue;

class VisitDetailDoctorListener implements OnItemSelectedListener {

	final VisitDetailActivity activity;
	
	VisitDetailDoctorListener(VisitDetailActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		System.out.println(activity.doctorSpinner.getSelectedItem());
		// Matches the displayed spinner value against each KeyValue and stores its key. With
		// duplicate values the last match wins; with no match doctorCode keeps its previous value.
		for(KeyValue item : activity.items){
			if(item.getValue().equals(activity.doctorSpinner.getSelectedItem())){
				activity.doctorCode = item.getKey();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
