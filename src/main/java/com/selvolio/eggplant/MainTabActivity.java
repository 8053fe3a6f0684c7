/*
 * Builds a screen with three tabs, each showing an activity started from an intent and identified
 * by a string-resource tag. A bottom row of radio buttons switches the tabs. Clicks on the work
 * and calendar buttons go through selectTab, which shows the tab with the matching tag and checks
 * that button. Check changes on any button in the group go to MainTabCheckedListener.
 */
package com.selvolio.eggplant;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

/**
 * 包含Tab切换
 * 
 */
public class MainTabActivity extends TabActivity {
	private TabHost tabHost;
	private RadioGroup radioGroup;
	private RadioButton workRadio;
	private RadioButton calendarRadio; // 日程本
	private RadioButton infoRadio; // 我的
	private Context context = this;
	/**
	 * The three tags serve both as the tab identifiers and as the indicator text, and selectTab
	 * finds tabs by these same values.
	 */
	public String workTag = "";
	public String calendarTag = "";
	public String infoTag = "";

	/**
	 * 实例化并初始化控件，设置Tab切换事件
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintab);
		workTag = getString(R.string.workbench);
		calendarTag = getString(R.string.calendar);
		infoTag = getString(R.string.my_info);
		// 得到TabHost
		tabHost = getTabHost();
		// The host starts the activity named in each intent as that tab's content, and tabs are
		// added in the order work, calendar, info.
		TabHost.TabSpec workSpec = tabHost.newTabSpec(workTag).setIndicator(
				workTag);
		Intent intent = new Intent(context, WorkbenchActivity.class);
		workSpec.setContent(intent);
		tabHost.addTab(workSpec);

		TabHost.TabSpec calendarSpec = tabHost.newTabSpec(calendarTag)
				.setIndicator(calendarTag);
		Intent intent1 = new Intent(context, CalendarActivity1.class);
		calendarSpec.setContent(intent1);
		tabHost.addTab(calendarSpec);

		TabHost.TabSpec infoSpec = tabHost.newTabSpec(infoTag).setIndicator(
				infoTag);
		Intent intent2 = new Intent(context, MySettingActivity.class);
		infoSpec.setContent(intent2);
		tabHost.addTab(infoSpec);

		// 初始化RadioGroup
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		workRadio = (RadioButton) findViewById(R.id.rb_work);
		// Only the work and calendar buttons get tabClickListener here; the info button has no
		// click listener of its own.
		workRadio.setOnClickListener(tabClickListener);
		calendarRadio = (RadioButton) findViewById(R.id.rb_calendar);
		calendarRadio.setOnClickListener(tabClickListener);
		infoRadio = (RadioButton) findViewById(R.id.rb_info);
		// 设置RadioGroup的事件
		radioGroup
				.setOnCheckedChangeListener(new MainTabCheckedListener(this));
	}

	/**
	 * 底部tab点击事件
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			selectTab(v.getId());
		}
	};

	/**
	 * An id that matches no case falls back to the work tab. Checking the button also fires the
	 * group's check-change listener whenever its checked state actually changes.
	 */
	final void selectTab(int id) {
		switch (id) {
		case R.id.rb_work:
			tabHost.setCurrentTabByTag(workTag);
			workRadio.setChecked(true);
			break;
		case R.id.rb_calendar:
			tabHost.setCurrentTabByTag(calendarTag);
			calendarRadio.setChecked(true);
			break;
		case R.id.rb_info:
			tabHost.setCurrentTabByTag(infoTag);
			infoRadio.setChecked(true);
			break;
		default:
			tabHost.setCurrentTabByTag(workTag);
			workRadio.setChecked(true);
		}
	}

}
