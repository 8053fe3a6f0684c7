/*
 * Switches the follow-up visit list between visited and not-visited records when the radio choice
 * changes. Either choice highlights its own button and clears the shown list. It then stores
 * isReturn and showVisited on the activity and requests the first page of 10 records with IsReturn
 * 1 or 0. The reply goes to the activity's handler as message 0.
 */
package com.selvolio.eggplant;

import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 是否已复诊
 */
class VisitFilterListener implements RadioGroup.OnCheckedChangeListener {
	final VisitActivity activity;

	VisitFilterListener(VisitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbn_visited:
			activity.visitedButton.setChecked(true);
			activity.notVisitButton.setChecked(false);
			activity.visitedButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.notVisitButton.setTextColor(activity.getResources().getColor(R.color.info_text));

			// The list shows empty until the message 0 reply replaces it.
			activity.visits.clear();
			activity.adapter.notifyDataSetChanged();
			activity.isReturn = "1";

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("PageSize", "10");
			params.put("PageIndex", "1");
			params.put("IsReturn", "1");
			activity.requester.getPatientInterviewList(activity.context, activity.handler, 0, params);
			activity.showVisited = true;
			break;
		case R.id.rbn_not_visit:
			activity.visitedButton.setChecked(false);
			activity.notVisitButton.setChecked(true);
			activity.visitedButton.setTextColor(activity.getResources().getColor(R.color.info_text));
			activity.notVisitButton.setTextColor(activity.getResources().getColor(R.color.white));

			activity.visits.clear();
			activity.adapter.notifyDataSetChanged();
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("PageSize", "10");
			parameters.put("PageIndex", "1");
			parameters.put("IsReturn", "0");
			activity.isReturn = "0";
			activity.requester.getPatientInterviewList(activity.context, activity.handler, 0, parameters);
			activity.showVisited = false;
			break;
		// Other ids, such as -1 from a cleared group, send no request.
		default:
			break;
		}
	}
}
