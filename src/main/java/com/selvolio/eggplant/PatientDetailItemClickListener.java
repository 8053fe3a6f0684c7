/*
 * Opens one case from the patient detail case list. The tapped row's case code is sent as a
 * case-detail request, and the panels switch to the case-detail layout right away, before the
 * reply arrives.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;

import com.selvolio.eggplant.entity.PatientCase;

import java.util.HashMap;

class PatientDetailItemClickListener implements
	android.widget.AdapterView.OnItemClickListener {

    final PatientDetailActivity activity;

    PatientDetailItemClickListener(PatientDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // the first and the last rows are the list's header and footer
        if(position!=0&&position!=(activity.caseItems.size() + 1)){
            HashMap params = new HashMap();
            // Positions are shifted by the header row, so position 1 maps to caseItems index 0.
            PatientCase patientCase = (PatientCase) activity.caseItems.get(position-1);
            params.put("CaseCode", patientCase.getCaseCode());
            // The reply is posted as message 5 on the activity's messageHandler.
            activity.requestHelper.getPatientCase(activity.context, activity.messageHandler, 5, params);
            activity.personLayout.setVisibility(View.GONE);
            activity.caseLayout.setVisibility(View.GONE);
            activity.consumeLayout.setVisibility(View.GONE);
            activity.picLayout.setVisibility(View.GONE);
            activity.visitLayout.setVisibility(View.GONE);
            activity.caseItemLayout. setVisibility(View.VISIBLE);
        }

    }

}
