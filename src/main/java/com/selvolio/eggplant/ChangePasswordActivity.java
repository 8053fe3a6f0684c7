/*
 * Changes the signed-in worker's password. Save checks the three fields in order and compares
 * encrypted input with the password held in ExitApplication's user info, all before any request.
 * Only when every check passes does it send the worker code and both encrypted passwords with tag
 * 0, and ChangePasswordHandler gets the reply. The activity registers itself with ExitApplication
 * on create.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.PasswordUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends Activity implements View.OnClickListener{
	private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;

	private Button saveButton;
	private ImageView backButton;
	private RequestManager requestHelper = new RequestManager();

	Context context = ChangePasswordActivity.this;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ChangePasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_new_password_again);
		saveButton = (Button) findViewById(R.id.btn_save_password);

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ChangePasswordCloseListener(this));
		saveButton.setOnClickListener(this);
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save_password:
			// Each failed check shows one toast and stops, so only the first problem is reported.
			if (oldPasswordEdit.getText().toString().equals("")) {
				Toast.makeText(context, "原密码不能为空", Toast.LENGTH_LONG).show();
			} else if (newPasswordEdit.getText().toString().equals("")) {
				Toast.makeText(context, "新密码不能为空", Toast.LENGTH_LONG).show();
			} else if (confirmPasswordEdit.getText().toString().equals("")) {
				Toast.makeText(context, "确认新密码不能为空", Toast.LENGTH_LONG).show();
			} else if (newPasswordEdit.getText().toString().equals("")
					|| oldPasswordEdit.getText().toString().equals("")
					|| confirmPasswordEdit.getText().toString().equals("")) {
				break;
			}else if (PasswordUtil.encrypt(newPasswordEdit.getText().toString()).equals(ExitApplication.getInstance().getUserInfo().getPassword())){
				Toast.makeText(context, "新密码不能和原密码相同", Toast.LENGTH_LONG).show();
			}
			else if (!newPasswordEdit.getText().toString()
					.equals(confirmPasswordEdit.getText().toString())) {
				Toast.makeText(context, "两次新密码不相同", Toast.LENGTH_LONG).show();
			} else if (!PasswordUtil.encrypt(oldPasswordEdit.getText().toString())
					.equals(ExitApplication.getInstance().getUserInfo().getPassword())) {
				Toast.makeText(context, "原密码不对", Toast.LENGTH_LONG).show();
			} else {

				HashMap map = new HashMap();
				// Both passwords are sent encrypted with PasswordUtil, never as typed.
				map.put("WorkerCode", ExitApplication.getInstance().getUserInfo().getWorkerCode());
				map.put("Pwd", PasswordUtil.encrypt(oldPasswordEdit.getText().toString()));
				map.put("Pwd2", PasswordUtil.encrypt(newPasswordEdit.getText().toString()));

				requestHelper.setWorkerPwd(context, handler, 0, map);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {

	  super.onPause();
	  ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {

	  super.onResume();
	  ActivityTracker.onResume(this);
	}
}
