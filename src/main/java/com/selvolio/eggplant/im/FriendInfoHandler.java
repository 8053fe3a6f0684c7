/*
 * Applies a finished lookup, delivered on the handler's thread, to FriendInfoActivity; a message
 * with what 0 carries an ApiResponse whose payload becomes the patient.
 */
package com.selvolio.eggplant.im;

import android.os.Handler;
import android.os.Message;

import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.network.ApiResponse;

class FriendInfoHandler extends Handler{

	final FriendInfoActivity activity;
	
	FriendInfoHandler(FriendInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		ApiResponse response = (ApiResponse) message.obj;
		switch (message.what) {
		case 0:
			if (response.loaded) {
				activity.patient = (Patient) response.payload;
				// The phone number is shown only when it is present and not the literal text
				// "null". loaded still becomes true when the payload is null.
				if (activity.patient != null && !activity.patient.getTel().equals("null")) {		
					activity.loginNameView.setText(activity.patient.getTel());
				}
				activity.loaded = true;
			}
			break;
		}
	}

}
