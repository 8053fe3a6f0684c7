/*
 * Reports the outcome of the password change request, message code 0. It shows a fixed toast on
 * success, the kicked-out dialog for response code 2, and otherwise any non-null error payload.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.network.ApiResponse;

class ChangePasswordHandler extends Handler {

	final ChangePasswordActivity activity;

	ChangePasswordHandler(ChangePasswordActivity activity_) {
		activity = activity_;
	}

	@Override
	public void handleMessage(Message msg) {

		ApiResponse r = (ApiResponse) msg.obj;

		// Other message codes are ignored.
		switch (msg.what) {
		case 0:
			if (r.loaded) {
				Toast.makeText(activity.context, "保存成功", Toast.LENGTH_LONG)
						.show();
			} else {
				String message = (String) r.payload;
				if (r.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (message != null)
						Toast.makeText(activity.context, message,
								Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

}
