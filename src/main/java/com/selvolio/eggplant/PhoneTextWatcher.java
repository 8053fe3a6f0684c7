/*
 * Checks the phone number as it is typed and, once it is complete and well formed, asks the server
 * to check it, with the reply going to the registration handler as message 0.
 */
package com.selvolio.eggplant;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号码
 */
class PhoneTextWatcher implements TextWatcher {
	
	final RegistrationActivity activity;
	
	PhoneTextWatcher(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only exactly 11 characters lead to a check, and any other length disables the code
		// button; a 10-digit entry turns it off.
		if (activity.phoneEdit.getText().toString().length() == 11) {
			// Needs a 1, then 3, 5, 7 or 8, then nine digits; 12812345678 fails and shows a toast
			// instead.
			if(activity.phoneEdit.getText().toString().matches("^[1][3578]\\d{9}$")){
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Tel", activity.phoneEdit.getText().toString());
				
				activity.apiClient.checkTel(activity.context, activity.handler, 0, params);
			}else{
				Toast.makeText(activity.context, "手机号码格式不对", Toast.LENGTH_LONG).show();
			}
			
		} else {
			activity.codeButton.setEnabled(false);
		}
	}
}
