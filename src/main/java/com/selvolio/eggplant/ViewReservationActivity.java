/*
 * Shows one existing booking for editing: onCreate fills the name, phone, content, sex and status
 * views from the "booking" Parcelable and asks the server for the booking details. Tapping the
 * time or content field opens SelectTimeActivity or WorkContentActivity1 for a result, and
 * onActivityResult copies the returned choice into the content, aim, date, hour and minute fields.
 * The save button checks that content and date are filled, then sends the booking's Id and
 * DoctorCode with those values through RequestManager, whose replies arrive on
 * ViewReservationHandler.
 */
package com.selvolio.eggplant;

import android.app.Activity;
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
import com.selvolio.eggplant.entity.Booking;
import com.selvolio.eggplant.entity.WorkContent;
import com.selvolio.eggplant.network.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 修改预约
 */
public class ViewReservationActivity extends Activity implements
		View.OnClickListener {
	private TextView titleView, statusView;
	TextView timeView;
	private ImageView backButton;
	private EditText nameEdit, phoneEdit;
	private TextView contentView;
	private RadioGroup sexGroup, statusGroup;
	RadioButton manButton, womanButton, comeButton, goButton;
	Booking booking;
	private Button saveButton;
	/**
	 * hours and minutes are handed unchanged to SelectTimeActivity as its spinner items; they
	 * start empty here.
	 */
	Map<String, String> workHours, workMinutes;
	private RequestManager requester = new RequestManager();
	Context context = this;
	ArrayList hours = new ArrayList();
	ArrayList minutes = new ArrayList();

	String date = "";
	String hour = "", minute = "";
	private String content = "";
	/**
	 * The "content" index returned to onActivityResult selects an entry in this list; it starts
	 * empty.
	 */
	ArrayList<WorkContent> workContents = new ArrayList<WorkContent>();
	/**
	 * Stays -1 until a content choice is returned.
	 */
	private int selectedIndex = -1;
	/**
	 * Title of the chosen work content, sent as "Aim" on save; it is not filled from the loaded
	 * booking.
	 */
	String aim = "";
	private Handler handler = new ViewReservationHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code the child screen sets, not on the request code given to
		// startActivityForResult. With code 1001 the "content" extra is an index into
		// workContents, 0 when absent; for example index 2 takes both the displayed content and
		// the aim title from workContents.get(2).
		if (resultCode == 1001) {
			selectedIndex = data.getIntExtra("content", 0);
			content = workContents.get(selectedIndex)
					.getContent();
			aim = workContents.get(selectedIndex).getTitle();
			contentView.setText(content);
		}

		// Code 1002 returns the date plus hour and minute strings; with hour "1" and minute "30"
		// the view shows the date, two spaces, then 时长：1小时30分钟.
		if (resultCode == 1002) {
			date = data.getStringExtra("time");
			hour = data.getStringExtra("hour");
			minute = data.getStringExtra("minute");
			timeView.setText(date + "  "
					+ "时长：" + hour + "小时" + minute+ "分钟");
		}
	}

	@Override
	public void onClick(View view) {
		// One Intent serves whichever view was clicked; only the two picker cases use it.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.et_add_time:
			intent.setClass(context, SelectTimeActivity.class);
			// The keys "hours" and "minutes" are the ones SelectTimeActivity reads.
			intent.putStringArrayListExtra("hours", hours);
			intent.putStringArrayListExtra("minutes", minutes);
			startActivityForResult(intent, 1001);
			break;
		case R.id.et_add_content:
			intent.setClass(context, WorkContentActivity1.class);
			Bundle b = new Bundle();
			// The list travels as Parcelables under "workContent", the key WorkContentActivity1
			// reads back.
			b.putParcelableArrayList("workContent", workContents);
			intent.putExtras(b);
			startActivityForResult(intent, 1002);
			break;
		case R.id.btn_save_reservation:
			// Checks run in order, content then date; each failure shows a toast and returns
			// before anything is sent.
			HashMap params = new HashMap();
			params.put("Id", booking.getId());
			params.put("DoctorCode", booking.getDoctorCode());
			// The check reads the displayed text, which may come from the loaded booking, while
			// the value sent is the aim field.
			if (contentView.getText().toString().equals("")) {
				Toast.makeText(context, "内容不能为空", Toast.LENGTH_LONG).show();
				return;
			}else{
				params.put("Aim", aim);
			}
			if (date.equals("")) {
				Toast.makeText(context, "日期不能为空", Toast.LENGTH_LONG).show();
				return;
			}else {
				params.put("Date", date);
			}

			// The loaded length is sent unless a new time was picked; a blank hour or minute is sent as "0".
			if (hour.equals("")) {
				// The "0" default is written back into the field, so it persists for later saves
				// on this screen.
				hour = "0";
			}

			params.put("Time2", hour);

			if (minute.equals("")) {
				minute = "0";

			}
			params.put("Minute2", minute);
			// Passes 1 where the detail request in onCreate passes 2.
			requester.setPatientBooking(context, handler, 1, params);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_reservation);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("查看预约");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ViewReservationFinishListener(this));
		nameEdit = (EditText) findViewById(R.id.et_add_name);
		phoneEdit = (EditText) findViewById(R.id.et_add_telphone);
		contentView = (TextView) findViewById(R.id.et_add_content);
		contentView.setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.et_add_time);
		timeView.setOnClickListener(this);
		statusView = (TextView) findViewById(R.id.status);

		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		statusGroup = (RadioGroup) findViewById(R.id.rg_reservation_status);
		saveButton = (Button) findViewById(R.id.btn_save_reservation);
		saveButton.setOnClickListener(this);
		manButton = (RadioButton) findViewById(R.id.rbn_man);
		womanButton = (RadioButton) findViewById(R.id.rbn_woman);
		comeButton = (RadioButton) findViewById(R.id.rbn_come);
		goButton = (RadioButton) findViewById(R.id.rbn_go);
		sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
		this.statusGroup
				.setOnCheckedChangeListener(new VisitStatusCheckListener(this));
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// getExtras() and the "booking" Parcelable must be present, since the rest of onCreate
		// dereferences booking without a check.
		this.booking = (Booking) b.getParcelable("booking");
		// A missing value can arrive as the literal text "null", so both Java null and that string
		// leave the field at its layout default.
		if (this.booking.getPatientName() != null && !this.booking.getPatientName().equals("null")) {
			this.nameEdit.setText(this.booking.getPatientName());
		}
		if (this.booking.getAim() != null && !this.booking.getAim().equals("null")) {
			contentView.setText(this.booking.getAim());
		}

		if (this.booking.getTel() != null && !this.booking.getTel().equals("null")) {
			phoneEdit.setText(this.booking.getTel());
		}

		// Only sex "0" checks the man button; any other value, null included, checks the woman
		// button. The checked button gets white text and the other the info_text colour.
		if (this.booking.getSex() != null && this.booking.getSex().equals("0")) {
			manButton.setChecked(true);
			womanButton.setChecked(false);
			manButton.setTextColor(getResources().getColor(R.color.white));
			womanButton
					.setTextColor(getResources().getColor(R.color.info_text));
		} else {
			manButton.setChecked(false);
			womanButton.setChecked(true);
			manButton.setTextColor(getResources().getColor(R.color.info_text));
			womanButton.setTextColor(getResources().getColor(R.color.white));
		}

		// Status "0" shows 成功预约 and "1" shows 取消预约; every other value shows 完成预约.
		if (this.booking.getStatus().equals("0")) {
			statusView.setText("成功预约");
		} else if (this.booking.getStatus().equals("1")) {
			statusView.setText("取消预约");
		} else {
			statusView.setText("完成预约");
		}

		// The booking Id goes with IsPageInformation "true", and the reply is delivered to
		// handler.
		HashMap params = new HashMap();
		params.put("Id", this.booking.getId());
		params.put("IsPageInformation", "true");
		requester.getPatientBooking(context, handler, 2, params);

		/*
		 * 注册Activity
		 */
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);
	}

	/*
	 * 实现 统计分析
	 */
	@Override
	public void onPause() {
		super.onPause();
		//统计分析
		ActivityTracker.onPause(this);
	}
	

	@Override
	public void onResume() {
		super.onResume();
		//统计分析
		ActivityTracker.onResume(this);
	}
}
