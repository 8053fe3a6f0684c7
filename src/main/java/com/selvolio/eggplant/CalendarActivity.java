/*
 * Shows a swipeable month calendar above a list of bookings for the chosen day. Calendar views
 * come from a factory and are paged by CustomViewPagerAdapter, and this activity is their
 * CalendarListener for day, date and cell size events. Each load asks for the first page of ten
 * bookings for one date with tag 2, first for today and then for each selected day. The shared
 * handler takes the replies, and planItems plus planAdapter hold what the list shows.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.BookingAdapter;
import com.selvolio.eggplant.calendar.widget.CalendarDate;
import com.selvolio.eggplant.calendar.widget.CalendarListener;
import com.selvolio.eggplant.calendar.widget.CalendarView;
import com.selvolio.eggplant.calendar.widget.CalendarViewFactory;
import com.selvolio.eggplant.calendar.widget.CalendarViewPagerListener;
import com.selvolio.eggplant.calendar.widget.CustomViewPagerAdapter;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.network.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements
		View.OnClickListener, CalendarListener {

	private ViewPager viewPager;
	private TextView monthView, yearView;

	private CalendarView[] calendarViews;
	private RelativeLayout planLayout;
	private ImageView addButton;
	private ListView planList;
	
	BookingAdapter planAdapter;

	private CustomViewPagerAdapter pagerAdapter;

	private int screenHeight;
	
	private int screenWidth;

	private CalendarViewFactory calendarFactory = new CalendarViewFactory();

	Context context3 = CalendarActivity.this;

	private RequestManager requestHelper = new RequestManager();
	
	ArrayList planItems=new ArrayList();

	private Handler handler = new CalendarActivityHandler(this);

	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		monthView = (TextView) findViewById(R.id.show_month_view);
		
		yearView = (TextView) findViewById(R.id.show_year_view);

		// The views are made before planAdapter exists, so their callbacks may run while the
		// adapter is still null.
		calendarViews = calendarFactory.createDefaultViews(this, 5, this);
		planLayout = (RelativeLayout) findViewById(R.id.rly_plan);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The screen size is read once here and used only in onCellSizeChanged to size the plan
		// area.
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();
		addButton = (ImageView) findViewById(R.id.iv_add);
		addButton.setOnClickListener(this);

		planAdapter = new BookingAdapter(context3);
		planList = (ListView) findViewById(R.id.lv_plan);
		planList.setAdapter(planAdapter);
		planList.setOnItemClickListener(new CalendarActivityItemClickListener(this));

		initPager();
		
		// Today's date as yyyy-MM-dd, the same format the Date parameter uses when a day is
		// picked.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis()));

		HashMap map2 = new HashMap();
		map2.put("PageSize", "10");
		map2.put("PageIndex", "1");
		map2.put("IsGetDate", "false");
		map2.put("IsGetList", "true");
		map2.put("Date", currentDate);

		requestHelper.getPatientBookingList(context3, handler, 2,
				map2);
		ExitApplication.getInstance().setContext(context3);
	}

	private void initPager() {

		pagerAdapter = new CustomViewPagerAdapter(calendarViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(498);
		viewPager.setOnPageChangeListener(new CalendarViewPagerListener(
				pagerAdapter));// 事件监听器
	}

	/**
	 * Year and month are shown as given; month 3 shows as "3月".
	 */
	public void showYearMonth(int year, int month) {
		yearView.setText(year + "");
		monthView.setText(month + "月");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add:
			startActivity(new Intent(context3, AddReservationActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDaySelected(CalendarDate date) {
		// Reloads page 1 with ten rows for the chosen day, with the same tag 2 as the first load,
		// so the handler treats both alike.
		HashMap map2 = new HashMap();
		map2.put("PageSize", "10");
		map2.put("PageIndex", "1");
		map2.put("IsGetDate", "false");
		map2.put("IsGetList", "true");
		map2.put("Date", date.toString());

		requestHelper.getPatientBookingList(context3, handler, 2,
				map2);
	}

	/**
	 * cellSpace is only printed and cellSize is not used; the height depends only on screen size.
	 */
	@Override
	public void onCellSizeChanged(int cellSpace, int cellSize) {
		System.out.println("cellSpace    "+cellSpace);
		ViewGroup.LayoutParams params = planLayout.getLayoutParams();			
		planLayout.getLayoutParams();
		// On a 1280x720 screen, 1280 - 720 - 114 = 446, so the plan area is 446 px tall; a result
		// of zero or less falls back to 100.
		int h =screenHeight-screenWidth-114;
		if (h>0){
			params.height= h;
		}else{
			params.height= 100;
		}
		planLayout.setLayoutParams(params);
	}

	@Override
	public void onDateChanged(CalendarDate date) {
		showYearMonth(date.year, date.month);
		
		// The null check covers date changes that fire before onCreate has made the adapter.
		if (planAdapter !=null){
			// Clearing the shared planItems and handing it back empties the list until a new day
			// is picked.
			planItems.clear();
			planAdapter.setBookings(planItems);
			planAdapter.notifyDataSetChanged();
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
