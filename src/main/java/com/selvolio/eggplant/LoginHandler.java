/*
 * Handles the results that reach LoginActivity as messages. what 0 carries the login ApiResponse;
 * what 3 carries version text for the update check. A successful login stores the user in
 * ExitApplication, saves the user name in preferences and starts LoginTask with the same progress
 * dialog. A failed login shows the error and dismisses that dialog.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.LoginUser;
import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.service.SoftUpdater;
import com.selvolio.eggplant.task.LoginTask;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ApiResponse result = (ApiResponse) msg.obj;
			if (result.loaded) {
				LoginUser loginUser = (LoginUser) result.payload;
				// The worker, uid, access token and typed password are all kept on the
				// ExitApplication singleton for later screens.
				ExitApplication.getInstance().setUserInfo(loginUser.getWorker());
				ExitApplication.getInstance().setUid(loginUser.getUid());
				ExitApplication.getInstance().setAccessToken(loginUser.getAccessToken());
				ExitApplication.getInstance().setPassword(
						this.activity.password);
				SharedPreferences sp = this.activity.getSharedPreferences(
						"askdoctor", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("username", this.activity.userName);
				// commit writes synchronously, so the saved user name is on disk before the second
				// login step starts.
				editor.commit();
				this.activity.imUserInfo.setPassword(this.activity.password);
				// The IM account uses the worker id as its user name and the same password as the
				// API login.
				this.activity.imUserInfo.setUsername(loginUser.getWorker().getId());

				// The progress dialog is not dismissed on success; LoginTask receives it.
				LoginTask task = new LoginTask(this.activity,
						this.activity.imUserInfo,
						this.activity.progressDialog2, false, "");
				task.execute(new String[0]);
			} else {
				String errorMessage = (String) result.payload;
				if (errorMessage != null)
					Toast.makeText(this.activity.context5, errorMessage, Toast.LENGTH_LONG)
							.show();
				// On failure the dialog is dismissed even when there is no message to toast.
				this.activity.progressDialog2.dismiss();
			}
			break;
		case 3:
			String versionXml = (String) msg.obj;
			new SoftUpdater(this.activity, false).checkUpdate(versionXml);
		}
	}
}
