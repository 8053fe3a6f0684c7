/*
 * Starts a phone call to the patient's number on click, or shows a fixed toast when there is no
 * usable number.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class VisitDetailCallListener implements OnClickListener {

	final VisitDetailActivity activity;
	
	VisitDetailCallListener(VisitDetailActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onClick(View v) {
		// Null, the string null and the empty string all count as having no number.
		if(activity.patientTel!=null&&!activity.patientTel.equals("null")&&!activity.patientTel.equals("")){
			Intent phoneIntent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+activity.patientTel));
			activity.startActivity(phoneIntent);
		}else{
			Toast.makeText(activity.context, "没有电话号码", Toast.LENGTH_LONG).show();
		}
	}

}
