/*
 * Handles a tap on the phone button of MachiningDetailActivity: it places a call to the activity's
 * current tel value, or shows a long toast when there is no number.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class TelClickListener implements OnClickListener {

	final MachiningDetailActivity activity;

	TelClickListener(MachiningDetailActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		// The literal text "null" counts as no number, alongside null and the empty string.
		if (activity.tel != null && !activity.tel.equals("null") && !activity.tel.equals("")) {
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + activity.tel));
			activity.startActivity(phoneIntent);
		} else {
			Toast.makeText(activity.context, "没有电话号码", Toast.LENGTH_LONG).show();
		}
	}

}
