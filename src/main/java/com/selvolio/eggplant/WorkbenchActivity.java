/*
 * Workbench home screen with seven tiles, each opening its own activity. onCreate finds each tile
 * in activity_workbench and registers this activity as its click listener. onClick then maps the
 * clicked view id to the target class. Back presses go to confirmExit instead of closing the
 * screen. ActivityTracker is told about each pause and resume.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.notice.MyNoticeActivity;

public class WorkbenchActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout reservationLayout;
	private LinearLayout patientLayout;
	private LinearLayout propertyLayout;
	private LinearLayout visitLayout;
	private LinearLayout machiningLayout;
	private LinearLayout msgLayout;
	private RelativeLayout noticeLayout;

	/**
	 * Held as a Context so the intents below can name this activity as their source.
	 */
	private Context context8 = this;

	@Override
	public void onBackPressed() {
		// The default back action is replaced, so leaving goes through confirmExit.
		confirmExit();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Only the seven tiles registered in onCreate use this listener, so each click they send
		// matches one case.
		switch (v.getId()) {
		case R.id.ll_reservation:
			intent.setClass(context8, AddReservationActivity.class);
			break;
		case R.id.ll_patient:
			intent.setClass(context8, PatientActivity.class);
			break;
		case R.id.ll_property:
			intent.setClass(context8, PropertyActivity.class);
			break;
		case R.id.ll_visit:
			intent.setClass(context8, VisitActivity.class);
			break;
		case R.id.ll_machining:
			intent.setClass(context8, MachiningActivity.class);
			break;
		case R.id.ll_msg:
			intent.setClass(context8, MsgActivity.class);
			break;
		case R.id.ll_notice:
			intent.setClass(context8, MyNoticeActivity.class);
			break;
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workbench);
		reservationLayout = (LinearLayout) findViewById(R.id.ll_reservation);
		patientLayout = (LinearLayout) findViewById(R.id.ll_patient);
		propertyLayout = (LinearLayout) findViewById(R.id.ll_property);
		visitLayout = (LinearLayout) findViewById(R.id.ll_visit);
		machiningLayout = (LinearLayout) findViewById(R.id.ll_machining);
		msgLayout = (LinearLayout) findViewById(R.id.ll_msg);
		// The notice tile is a RelativeLayout, unlike the six LinearLayout tiles.
		noticeLayout = (RelativeLayout) findViewById(R.id.ll_notice);
		reservationLayout.setOnClickListener(this);
		patientLayout.setOnClickListener(this);
		propertyLayout.setOnClickListener(this);
		visitLayout.setOnClickListener(this);
		machiningLayout.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call so the tracker sees when this screen stops and starts.
		ActivityTracker.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
