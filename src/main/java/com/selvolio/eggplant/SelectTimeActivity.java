/*
 * Lets the user pick a date with a DatePicker and a length of time with two spinners, and passes
 * each change to listener objects that each receive this activity. The spinner choices are not
 * built here: they are the "hours" and "minutes" string lists the caller puts in the Intent, as
 * ViewReservationActivity does before it starts this screen with startActivityForResult. The date
 * fields start at today, and every listener is registered in onCreate before the spinner adapters
 * are attached.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.stats.agent.ActivityTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/*
 * 选择时间 
 */
public class SelectTimeActivity extends Activity {
	private TextView titleView;
	private ImageView backButton;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Spinner hourSpinner, minuteSpinner;
	private Button saveButton;
	private ArrayAdapter hourAdapter, minuteAdapter;
	/**
	 * Year, 1-based month and day of the date shown in the picker; all three start as today's
	 * date.
	 */
	int year;
	int month;
	int day;
	String currentDate = "";
	/**
	 * Never assigned in this class, so pickedDate, pickedHour and pickedMinute stay null unless a
	 * listener sets them.
	 */
	String pickedDate;
	String today = "";
	String currentTime = "";
	ArrayList<String> hours, minutes;
	String pickedHour, pickedMinute;
	/**
	 * Starts false and is not changed in this class.
	 */
	boolean dateAllowed = false;

	/**
	 * Both formats use the default locale and time zone. currentDate and today both start
	 * as today's "yyyy-MM-dd" string, and currentTime as a 24-hour "HH:mm" string.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);
		titleView = (TextView) findViewById(R.id.tv_title);
		this.titleView.setText("工作时间");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new SelectTimeFinishListener(this));
		// 获取当前日期和时间

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		Date curDate = new Date(System.currentTimeMillis());
		currentDate = dateFormat.format(curDate);
		today = dateFormat.format(curDate);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");// 设置时间格式
		currentTime = timeFormat.format(curDate);

		// These two lists become the spinner items below in the caller's order, so a spinner
		// position equals the index into its list.
		Intent intent = getIntent();
		hours = intent.getStringArrayListExtra("hours");
		minutes = intent.getStringArrayListExtra("minutes");

		timePicker = (TimePicker) findViewById(R.id.timePicker);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		// A 24-hour display matches the "HH:mm" pattern used for currentTime.
		timePicker.setIs24HourView(true);
		hourSpinner = (Spinner) findViewById(R.id.sp_hour);
		minuteSpinner = (Spinner) findViewById(R.id.sp_minute);
		saveButton = (Button) findViewById(R.id.btn_save_time);
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// 保存的月份从1开始，DatePicker使用从0开始的月份
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// The picker starts on today; SelectDateChangeListener updates year, month and day when
		// the date changes.
		datePicker.init(year, calendar.get(Calendar.MONTH), day,
				new SelectDateChangeListener(SelectTimeActivity.this));
		timePicker
				.setOnTimeChangedListener(new SelectTimeChangeListener(this));
		timePicker.setIs24HourView(true);
		// Listeners are registered before setAdapter, so the initial selection callback a Spinner
		// can fire once its adapter is set, at position 0, also reaches HourSelectListener and
		// MinuteSelectListener.
		hourSpinner.setOnItemSelectedListener(new HourSelectListener(this));
		minuteSpinner.setOnItemSelectedListener(new MinuteSelectListener(this));
		saveButton.setOnClickListener(new SubmitTimeListener(this));

		// simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item each row
		// of the open list; each hour string is shown exactly as the caller supplied it.
		hourAdapter = new ArrayAdapter(SelectTimeActivity.this,
				android.R.layout.simple_spinner_item, hours);
		hourAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hourSpinner.setAdapter(hourAdapter);
		minuteAdapter = new ArrayAdapter(SelectTimeActivity.this,
				android.R.layout.simple_spinner_item, minutes);
		minuteAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		minuteSpinner.setAdapter(minuteAdapter);

		/*
		 * 注册Activity
		 */
		ExitApplication.getInstance().addActivity(this);
	}

	/*
	 * 实现 统计分析
	 */
	@Override
	public void onPause() {
		// Forwarding onPause and onResume to ActivityTracker after the super call keeps the
		// tracker's pause and resume events paired for this screen.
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
