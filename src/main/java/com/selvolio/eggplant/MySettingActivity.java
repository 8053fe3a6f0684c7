/*
 * Settings screen: onCreate inflates the layout, finds eight row layouts and makes this activity
 * the single click listener for all of them. onClick switches on the clicked view's id and opens
 * the matching screen, except the update row, which sends a request whose result is delivered to a
 * MySettingHandler built around this activity. Back presses go to confirmExit() instead of the
 * default finish, and onResume/onPause report the screen to ActivityTracker.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.network.RequestManager;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The activity itself, used as the source context of every explicit Intent in onClick.
	 */
	private Context context6 = this;

	private RequestManager requester = new RequestManager();

	private RelativeLayout aboutLayout;
	private RelativeLayout checkUpdateLayout;
	private RelativeLayout changePasswordLayout;
	private RelativeLayout clinicInfoLayout;
	private RelativeLayout myInfoLayout;
	private RelativeLayout myMessageLayout;
	private RelativeLayout termsLayout;
	private RelativeLayout myScanLayout;

	/**
	 * Created with a reference to this activity when the object is built; it is the target for the
	 * update-check result.
	 */
	private Handler handler = new MySettingHandler(this);

	/**
	 * The result is not returned here: requestByPath is given the handler and code 3, so the reply
	 * is handled by MySettingHandler under that code.
	 */
	private void checkForUpdate() {
		requester.requestByPath(this, handler, 3, "DCIS_VerSion.xml");
	}

	/**
	 * Replaces the default back behaviour, which would simply finish the activity.
	 */
	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	public void onClick(View v) {
		// One Intent per click; each branch sets only its target class, and a view id with no case
		// leaves it unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_my_info://我的信息
			intent.setClass(context6, MyInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_scan://我的二维码
			intent.setClass(context6, MyQRCode.class);
			startActivity(intent);
			break;
		case R.id.rl_clinic_info://诊所信息
			intent.setClass(context6, ClinicInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_message://我的消息
			intent.setClass(context6, MyMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_change_password://修改密码
			intent.setClass(context6, ChangePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_terms_of_sevice:
			intent.setClass(context6, TermsOfServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_above://关于页
			intent.setClass(context6, AboutActivity.class);
			startActivity(intent);
			break;
		// The only row that starts no new screen.
		case R.id.rl_check_update://检查更新
			checkForUpdate();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the findViewById calls below, otherwise they return null and
		// setOnClickListener throws.
		setContentView(R.layout.activity_my_setting);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_above);// containning about
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);// containning check for update
		changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_change_password);// containning change  password
		clinicInfoLayout = (RelativeLayout) findViewById(R.id.rl_clinic_info);// containning clinic info
		myInfoLayout = (RelativeLayout) findViewById(R.id.rl_my_info);// containning my info
		myMessageLayout = (RelativeLayout) findViewById(R.id.rl_my_message);// containning my messages
		termsLayout = (RelativeLayout) findViewById(R.id.rl_terms_of_sevice);// containning terms of service
		myScanLayout = (RelativeLayout) findViewById(R.id.rl_my_scan);// containning my QR code

		aboutLayout.setOnClickListener(this);// 关于界面
		checkUpdateLayout.setOnClickListener(this);// 检测更新
		changePasswordLayout.setOnClickListener(this);// 修改密码
		clinicInfoLayout.setOnClickListener(this);// 诊所信息
		myInfoLayout.setOnClickListener(this);// 我的信息
		myMessageLayout.setOnClickListener(this);// 我的讯息
		termsLayout.setOnClickListener(this);// 服务条款
		myScanLayout.setOnClickListener(this);// 我的二维码

	}

	@Override
	public void onPause() {
		super.onPause();

		// Paired with ActivityTracker.onResume so each visible period of the screen is reported.
		ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		ActivityTracker.onResume(this);
	}
}
