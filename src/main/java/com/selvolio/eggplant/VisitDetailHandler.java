/*
 * Handles server replies for the visit detail screen. Message 0 fills the doctor spinner from the
 * reply's key/value doctor list and preselects the entry whose key matches the interview's doctor
 * code. It also stores the patient's phone number and shows the avatar. Message 1 only reports
 * whether a save succeeded. Failures with code 2 open the kicked-out dialog; others toast the
 * server message when there is one.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.selvolio.eggplant.entity.InterviewDetail;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络响应
 */
@SuppressLint("HandlerLeak")
class VisitDetailHandler extends Handler {
	final VisitDetailActivity activity;

	VisitDetailHandler(VisitDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				InterviewDetail response = (InterviewDetail) result.payload;
				activity.items = response.getDoctors();
				List<String> doctors = new ArrayList<String>();
				// Without a matching key the first doctor stays selected, and with duplicates the
				// last match wins; keys A, B, B with code B select index 2.
				int choose = 0;
				for (int i = 0; i < activity.items.size(); i++) {
					doctors.add(activity.items.get(i).getValue());
					if (activity.items.get(i).getKey()
							.equals(activity.interview.getDoctorCode())) {
						choose = i;
					}
				}

				// Each successful reply builds a new adapter instead of updating the old one.
				activity.spinnerAdapter = new ArrayAdapter<String>(
						activity.context, android.R.layout.simple_spinner_item, doctors);
				activity.spinnerAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.doctorSpinner.setAdapter(activity.spinnerAdapter);
				activity.doctorSpinner.setSelection(choose);

				Patient patient = response.getPatient();
				// The number that the call button dials.
				activity.patientTel = patient.getTel();
				// getImage must be non-null here. The literal text "null" selects the default
				// avatar.
				if (patient.getImage().equals("null")) {
					activity.photoView.setImageResource(R.drawable.avatar_patient);
				} else {
					String url = patient.getImage();
					activity.imageLoader.loadImage(url, activity.photoView);
				}
			} else {
				String message = (String) result.payload;
				if(result.code==2){
					ExitApplication.getInstance().showKickedOutDialog();	
				}else if (message != null) {
					Toast.makeText(activity.context, message, Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		case 1:
			if (result.loaded) {
				Toast.makeText(activity.context, "保存成功", Toast.LENGTH_LONG)
						.show();
			} else {
				String message = (String) result.payload;
				if(result.code==2){
					ExitApplication.getInstance().showKickedOutDialog();	
				}else if (message != null) {
					Toast.makeText(activity.context, message, Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		}
	}
}
