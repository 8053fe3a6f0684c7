/*
 * Click handler that opens PatientDetailActivity with the friend's patient record under the
 * "patient" parcelable. It acts only once the screen has loaded and the patient is not null;
 * earlier taps do nothing.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvolio.eggplant.PatientDetailActivity;

class PatientDetailClickListener implements View.OnClickListener {
	final FriendInfoActivity friendInfo;
	
	PatientDetailClickListener(FriendInfoActivity activity) {
		this.friendInfo = activity;
		
	}

	@Override
	public void onClick(View v) {
		if(friendInfo.loaded == true && friendInfo.patient != null) {
		Intent  patientInfo = new Intent();
		patientInfo.setClass(friendInfo.activityContext, PatientDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("patient", friendInfo.patient);
		patientInfo.putExtras(bundle);
		friendInfo.startActivity(patientInfo);
		}
	}

}
