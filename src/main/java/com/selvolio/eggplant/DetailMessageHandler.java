/*
 * Handler that receives results for the detail message screen; for a message with what 0 it may
 * show the result's payload as a long toast.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.network.ApiResponse;

class DetailMessageHandler extends Handler {

	final DetailMessageActivity activity;

	DetailMessageHandler(DetailMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			// A loaded result shows nothing; for an unloaded one the payload is cast to String,
			// and null skips the toast.
			if (!result.loaded) {
				String str = (String) result.payload;
				if (str != null) {
					Toast.makeText(activity.context, str, Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		}
	}
}
