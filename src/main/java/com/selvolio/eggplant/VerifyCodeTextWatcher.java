/*
 * Sends the typed verification code, with the current phone number, to the server once the code
 * field holds six characters. The reply goes to the registration handler as message 3.
 */
package com.selvolio.eggplant;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码
 */
class VerifyCodeTextWatcher implements TextWatcher {

	final RegistrationActivity activity;

	VerifyCodeTextWatcher(RegistrationActivity activity) {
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
		// Each change that leaves exactly six characters sends a request, so editing one digit of
		// a full code sends again.
		if (activity.codeEdit.getText().toString().length() == 6) {
			
			HashMap<String, String> params= new HashMap<String, String>();
			params.put("Tel", activity.phoneEdit.getText().toString());
			params.put("CheckCode", activity.codeEdit.getText().toString());
			
			activity.apiClient.checkRegisterCheckCode(activity.context, activity.handler, 3, params);
				
		}
	}
}
