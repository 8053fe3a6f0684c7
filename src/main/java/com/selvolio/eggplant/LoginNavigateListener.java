/*
 * On click, opens the login screen from registration.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.view.View;

/** 登录 */
class LoginNavigateListener implements View.OnClickListener {

	final RegistrationActivity activity;

	LoginNavigateListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
		// Finishing after the start removes registration from the back stack, so Back from login
		// does not return here.
		activity.finish();
	}
}
