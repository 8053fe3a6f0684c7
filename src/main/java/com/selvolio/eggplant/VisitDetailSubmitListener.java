/*
 * Gathers the visit form into request parameters and sends them to save the patient interview,
 * with the reply going to the activity's handler as message code 1.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;

class VisitDetailSubmitListener implements OnClickListener {

	final VisitDetailActivity activity;
	
	VisitDetailSubmitListener(VisitDetailActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onClick(View v) {
		 HashMap<String, String> params = new HashMap<String, String>();
         // Text fields are sent as typed, empty strings included; nothing is validated here.
         params.put("Id", activity.interview.getId());
         params.put("InterviewUser", activity.visitPersonEdit.getText().toString());
         // DoctorCode and IsReturn come from fields that the spinner listeners set, not from the
         // spinners themselves.
         params.put("DoctorCode", activity.doctorCode);
         params.put("IsReturn", activity.isReturn);
         params.put("Content", activity.visitContentEdit.getText().toString());
         params.put("Service", activity.serviceEdit.getText().toString());
         params.put("Quality", activity.qualityEdit.getText().toString());
         params.put("Note", activity.remarkEdit.getText().toString());
         activity.requester.setPatientInterview(activity.context,
				activity.handler,
				1,
				params);		 
	}

}
