/*
 * Turns the return spinner's selection into the isReturn flag that VisitDetailSubmitListener
 * sends.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class VisitDetailReturnListener implements OnItemSelectedListener {

	final VisitDetailActivity activity;
	
	VisitDetailReturnListener(VisitDetailActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Position 0 gives 1 and every other position gives 0, so the spinner's entries must keep
		// that order.
		if(pos==0){
			activity.isReturn = "1";
		}else{
			activity.isReturn = "0";
		}
		
	}

	/**
	 * Clearing the selection keeps the previous isReturn.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
