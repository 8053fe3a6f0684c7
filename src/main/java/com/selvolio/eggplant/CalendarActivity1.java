/*
 * Shows a month calendar with a booking list for a chosen date. onCreate sets the month title,
 * wires the month arrows, date clicks, month change events and the add button to listeners built
 * from this activity, then asks for today's bookings. It asks for twenty rows plus the booking
 * dates (IsGetDate true), and the shared handler gets the reply with tag 2. Back goes to
 * confirmExit instead of the usual finish.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.BookingAdapter;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.view.KCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity1 extends BaseActivity {

	TextView monthText;
	KCalendar calendar ;
	
	private RelativeLayout lastMonthButton,nextMonthButton;
	
	private ListView planList;
	
	BookingAdapter planAdapter;
	
	private ImageView addButton;
	
	/**
	 * Read in onCreate to decide whether to move the calendar to a given date.
	 */
	String selectedDate = null;

	List bookDates = new ArrayList();
	
	Context context4 = CalendarActivity1.this;

	RequestManager requestHelper = new RequestManager();
	
	ArrayList planItems=new ArrayList();

	Handler handler = new CalendarActivity1Handler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar1);

		monthText = (TextView) findViewById(R.id.popupwindow_calendar_month);

		calendar = (KCalendar) findViewById(R.id.popupwindow_calendar1);

		// The title starts from the calendar's own year and month, for example month 6 gives
		// "…年6月".
		monthText.setText(calendar.getCalendarYear() + "年"
				+ calendar.getCalendarMonth() + "月");

		if (selectedDate != null) {

			// The year is the text before the first dash and the month the text between the first
			// and last dash; text that is not a number makes parseInt throw.
			int year = Integer.parseInt(selectedDate.substring(0,
					selectedDate.indexOf("-")));
			int month = Integer
					.parseInt(selectedDate.substring(
							selectedDate.indexOf("-") + 1,
							selectedDate.lastIndexOf("-")));

			monthText.setText(year + "年" + month + "月");

			calendar.setYearMonth(year, month);

			// Marks the selected date with the focused drawable after moving to its month.
			calendar.setFocusDate(selectedDate, R.drawable.calendar_date_focused);
		}

		lastMonthButton = (RelativeLayout) findViewById(R.id.popupwindow_calendar_last_month);

		nextMonthButton = (RelativeLayout) findViewById(R.id.popupwindow_calendar_next_month);
		
		addButton = (ImageView) findViewById(R.id.iv_add);
		
		addButton.setOnClickListener(new CalendarActivity1AddListener(this));

		calendar.setFocusable(true);
		calendar.setOnCalendarClickListener(new CalendarDateSelectListener(this));
		calendar.setOnCalendarDateChangedListener(new CalendarMonthChangeListener(this));

		lastMonthButton.setOnClickListener(new CalendarPreviousMonthListener(this));
		nextMonthButton.setOnClickListener(new CalendarNextMonthListener(this));
		
		planAdapter = new BookingAdapter(context4);
		planList = (ListView) findViewById(R.id.lv_plan);
		planList.setAdapter(planAdapter);
		planList.setOnItemClickListener(new CalendarActivity1ItemClickListener(this));
		
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis()));

		HashMap map2 = new HashMap();
		map2.put("PageSize", "20");
		map2.put("PageIndex", "1");
		// Unlike CalendarActivity, this asks for the booking dates as well as the list, with
		// twenty rows per page.
		map2.put("IsGetDate", "true");
		map2.put("IsGetList", "true");
		map2.put("Date", currentDate);

		requestHelper.getPatientBookingList(context4, handler, 2,
				map2);
		ExitApplication.getInstance().setContext(context4);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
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
