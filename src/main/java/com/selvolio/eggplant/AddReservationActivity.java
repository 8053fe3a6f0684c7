/*
 * Lets staff book an appointment for a new or existing patient. onCreate wires the form and sends
 * a first request with an empty map, and every server reply goes to the shared handler. Child
 * screens for time, work content and patient lookup return through onActivityResult, which fills
 * the fields. Save checks the form in a fixed order, builds a request map from the fields and the
 * chosen values, and sends it with tag 1.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.WorkContent;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.network.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddReservationActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	private EditText patientNameEdit, patientTelEdit;

	private RadioGroup patientTypeGroup, sexGroup;
	RadioButton newPatientRadio, oldPatientRadio, manRadio, womanRadio;
	private Button saveButton;

	private TextView contentView, timeView;

	Context context2 = AddReservationActivity.this;

	Map hourMap, minuteMap;

	private RequestManager requestHelper = new RequestManager();

	/**
	 * Set true only when a patient lookup result arrives; while true, save adds patientCode to the
	 * request.
	 */
	boolean hasPatientCode = false;

	int sex = 0;// 0:男、1：女

	@SuppressLint("HandlerLeak")
	private Handler handler = new AddReservationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reservation);
		ExitApplication.getInstance().setContext(context2);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("新增预约");

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new AddReservationFinishListener(this));

		patientNameEdit = (EditText) findViewById(R.id.et_patient_name);
		patientTelEdit = (EditText) findViewById(R.id.et_patient_tel);

		contentView = (TextView) findViewById(R.id.tv_content);
		contentView.setOnClickListener(this);

		timeView = (TextView) findViewById(R.id.tv_time);
		timeView.setOnClickListener(this);

		patientTypeGroup = (RadioGroup) findViewById(R.id.rg_patient);
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		newPatientRadio = (RadioButton) findViewById(R.id.rbn_new_patient);
		oldPatientRadio = (RadioButton) findViewById(R.id.rbn_old_patient);

		manRadio = (RadioButton) findViewById(R.id.rbn_man);
		womanRadio = (RadioButton) findViewById(R.id.rbn_woman);
		saveButton = (Button) findViewById(R.id.btn_save_patient);
		saveButton.setOnClickListener(this);

		patientTypeGroup
				.setOnCheckedChangeListener(new AddReservationPatientTypeListener(
						this));
		sexGroup.setOnCheckedChangeListener(new AddReservationGenderListener(
				this));

		HashMap map = new HashMap();

		// Tag 0 marks this first load, unlike the tag 1 used by save.
		requestHelper.getCreatePatient(context2, handler, 0, map);
	}

	/**
	 * Stays -1 until a content result arrives, so save can only look up a title once a result has
	 * been read.
	 */
	private int contentIndex = -1;
	private String contentName = "";
	private String patientCode;
	private String time, hours, minutes;
	ArrayList hourList= new ArrayList(), minuteList= new ArrayList();
	ArrayList workContents= new ArrayList();

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These branches test resultCode, not requestCode, so the code the child screen returns
		// decides which fields get filled.
		if (resultCode == 1001) {
			// A missing extra gives index 0; the index must be valid for workContents or get
			// throws.
			contentIndex = data.getIntExtra("content", 0);
			contentName = ((WorkContent) workContents.get(contentIndex)).getContent();
			contentView.setText(contentName);
		}
		if (resultCode == 1002) {
			time = data.getStringExtra("time");
			hours = data.getStringExtra("hour");
			minutes = data.getStringExtra("minute");
			// For hours "1" and minutes "30" the label reads the time, two spaces, then
			// "时长：1小时30分钟".
			timeView.setText(time + "  时长：" + hours + "小时" + minutes + "分钟");
		}
		if (resultCode == 1003) {
			String patientNameString = data.getStringExtra("patientName");
			patientCode = data.getStringExtra("patientCode");
			patientNameEdit.setText(patientNameString);
			// A tel extra equal to the text "null" leaves the phone field as it was.
			if (!data.getStringExtra("tel").equals("null")){
				patientTelEdit.setText(data.getStringExtra("tel"));
			}
			// Sex "0" checks the male button and any other value checks female; the checked button
			// gets white text and the other gets info_text.
			if (data.getStringExtra("sex").equals("0")){
				manRadio.setChecked(true);
				womanRadio.setChecked(false);
				manRadio.setTextColor(getResources().getColor(R.color.white));
				womanRadio.setTextColor(getResources().getColor(R.color.info_text));
				sex=0;
			}else{
				manRadio.setChecked(false);
				womanRadio.setChecked(true);
				manRadio.setTextColor(getResources().getColor(R.color.info_text));
				womanRadio.setTextColor(getResources().getColor(R.color.white));
				sex=1;
			}
			// Until the new-patient option is chosen again, save sends patientCode, so the booking
			// is tied to this existing patient.
			hasPatientCode = true;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_save_patient:
			HashMap map2 = new HashMap();
			// Checks run in order (name, phone, content, time), and the first empty one shows a
			// toast and breaks out of the switch, so nothing is sent.
			if (patientNameEdit.getText().toString().equals("")){
				Toast.makeText(context2, "姓名不能为空", Toast.LENGTH_LONG).show();
				break;
			}else{
				map2.put("PatientName", patientNameEdit.getText().toString());
			}
			if (patientTelEdit.getText().toString().equals("")){
				Toast.makeText(context2, "电话不能为空", Toast.LENGTH_LONG).show();
				break;
			}else{
				map2.put("Tel", patientTelEdit.getText().toString());
			}
			map2.put("Sex", String.valueOf(sex));
			// Only the shown label is checked, but the value sent is the title at contentIndex,
			// not the displayed content name.
			if (contentView.getText().toString().equals("")){
				Toast.makeText(context2, "内容不能为空", Toast.LENGTH_LONG).show();
				break;
			}else{
				map2.put("WorkContent", ((WorkContent) workContents.get(contentIndex)).getTitle());
			}
			if (time == null||time.equals("")){
				Toast.makeText(context2, "日期不能为空", Toast.LENGTH_LONG).show();
				break;
			}else{
				map2.put("Time", time);
			}
			// Empty or missing hours and minutes become "0", and that value is also kept in the
			// field for later saves.
			if (hours==null||hours.equals("")){
				hours="0";
			}
			map2.put("WorkHours", hours);
			if (minutes==null||minutes.equals("")){
				minutes="0";
			}
			map2.put("WorkMinutes", minutes);
			if (hasPatientCode) {
				map2.put("patientCode", patientCode);
			}			
			requestHelper.createPatient(context2, handler, 1, map2);

			break;
		case R.id.tv_time:
			intent.setClass(context2, SelectTimeActivity.class);
			// SelectTimeActivity gets the hour and minute lists as string array extras, under
			// request code 1001.
			intent.putStringArrayListExtra("hours", hourList);
			intent.putStringArrayListExtra("minutes", minuteList);
			startActivityForResult(intent, 1001);
			break;
		case R.id.tv_content:
			intent.setClass(context2, WorkContentActivity1.class);
			Bundle bundle = new Bundle();
			// WorkContentActivity1 gets the work content list as parcelables, under request code
			// 1002.
			bundle.putParcelableArrayList("workContent", workContents);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1002);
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
