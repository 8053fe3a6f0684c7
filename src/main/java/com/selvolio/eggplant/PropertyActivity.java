/*
 * Shows a finance screen with four tabs (today, week, month and all), each of which requests a
 * workload statistic for the date captured when the screen was created. onCreate binds the views,
 * builds the four chart helpers and registers the activity with ExitApplication. It then fetches
 * the Type "1" statistic at once, matching the today tab. A tab click recolours the tab row and
 * sends the same request with its own Type. Replies go to PropertyHandler, which is built with a
 * reference to this activity.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.WorkloadStatistic;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.TodayIncomeChart;
import com.selvolio.eggplant.util.MonthIncomeChart;
import com.selvolio.eggplant.util.AllIncomeChart;
import com.selvolio.eggplant.util.WeekIncomeChart;

import lib.widget.WidgetTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class PropertyActivity extends Activity implements View.OnClickListener {
	

	private TextView titleView;
	private ImageView backButton;
	private TextView todayView;
	private TextView weekView;
	private TextView monthView;
	private TextView allView;

	TextView incomeView;
	TextView treatmentView;
	TextView consumptionView;

	TextView reservationRateView;
	TextView referralRateView;

	LinearLayout propertyLayout;

	/**
	 * Package-visible, like the other non-private view fields, so code outside this class in the
	 * package can reach them.
	 */
	WidgetTracker chartView;

	TodayIncomeChart todayChart;
	MonthIncomeChart monthChart;
	WeekIncomeChart weekChart;
	AllIncomeChart allChart;
	
	/**
	 * Set once in onCreate as yyyy-MM-dd text. Every later tab request reuses this value rather
	 * than reading the clock again.
	 */
	private String date;

	Context context = this;
	private RequestManager apiClient = new RequestManager();
	
	/**
	 * Receives the replies to getWorkloadStatistic. The request code passed with each call (1 to
	 * 4) matches the Type sent, so the handler can tell which period a reply belongs to.
	 */
	private Handler handler = new PropertyHandler(this);
	/**
	 * A one-element series label list, kept as an array for whatever chart code reads it.
	 */
	String[] incomeTypes = { "收入" };

	WorkloadStatistic statistic;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("财务");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PropertyCloseListener(this));
		
		todayView = (TextView) findViewById(R.id.tv_today);
		weekView = (TextView) findViewById(R.id.tv_week);
		monthView = (TextView) findViewById(R.id.tv_month);
		allView = (TextView) findViewById(R.id.tv_all);
		
		todayView.setOnClickListener(this);
		weekView.setOnClickListener(this);
		monthView.setOnClickListener(this);
		allView.setOnClickListener(this);
		
		propertyLayout = (LinearLayout) findViewById(R.id.lly_property);

		todayChart = new TodayIncomeChart();
		weekChart = new WeekIncomeChart();
		monthChart = new MonthIncomeChart();
		allChart = new AllIncomeChart();

		incomeView = (TextView) findViewById(R.id.tv_income);
	         treatmentView = (TextView) findViewById(R.id.tv_treatment);
	         consumptionView = (TextView) findViewById(R.id.tv_Consumption);
	         reservationRateView = (TextView) findViewById(R.id.tv_ReservationRate);
	         referralRateView = (TextView) findViewById(R.id.tv_ReferralRate);
	         
	         // Registering with ExitApplication lets that singleton track this activity alongside
	         // the app's other screens.
	         ExitApplication.getInstance().setContext(context);
	  		ExitApplication.getInstance().addActivity(this);
	  		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// 获取系统时间
			long recordTime = System.currentTimeMillis();
			date =sdf.format(new Date(recordTime));
			// The first load uses Type "1" and request code 1, the same pair the today tab sends,
			// so the initial data matches the default tab.
			HashMap<String, String> params = new HashMap();
			params.put("Date", date);
			params.put("Type", "1");
			apiClient.getWorkloadStatistic(this.context, this.handler, 1, params);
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


	@Override
	public void onClick(View v) {
		// Each case sets the clicked tab to title_select and the other three to title_nuselect, so
		// exactly one tab is highlighted. It then requests the period whose Type and request code
		// are 1 for today, 2 for week, 3 for month and 4 for all.
		switch (v.getId()) {
		case R.id.tv_today:
			todayView.setTextColor(getResources().getColor(R.color.title_select));
			weekView.setTextColor(getResources().getColor(R.color.title_nuselect));
			monthView.setTextColor(getResources().getColor(R.color.title_nuselect));
			allView.setTextColor(getResources().getColor(R.color.title_nuselect));
			
			// A fresh map per click. Only Type changes between the cases, and Date is the value
			// captured in onCreate.
			HashMap<String, String> params1 = new HashMap();
			params1.put("Date", this.date);
			params1.put("Type", "1");
			this.apiClient.getWorkloadStatistic(this.context, this.handler, 1, params1);
			break;
		case R.id.tv_week:
			todayView.setTextColor(getResources().getColor(R.color.title_nuselect));
			weekView.setTextColor(getResources().getColor(R.color.title_select));
			monthView.setTextColor(getResources().getColor(R.color.title_nuselect));
			allView.setTextColor(getResources().getColor(R.color.title_nuselect));

			HashMap<String, String> params2 = new HashMap();
			params2.put("Date", this.date);
			params2.put("Type", "2");
			this.apiClient.getWorkloadStatistic(this.context, this.handler, 2, params2);
			break;
		case R.id.tv_month:
			todayView.setTextColor(getResources().getColor(R.color.title_nuselect));
			weekView.setTextColor(getResources().getColor(R.color.title_nuselect));
			monthView.setTextColor(getResources().getColor(R.color.title_select));
			allView.setTextColor(getResources().getColor(R.color.title_nuselect));
			
			HashMap<String, String> params3 = new HashMap();
			params3.put("Date", this.date);
			params3.put("Type", "3");
			this.apiClient.getWorkloadStatistic(this.context, this.handler, 3, params3);
			break;
		case R.id.tv_all:
			todayView.setTextColor(getResources().getColor(R.color.title_nuselect));
			weekView.setTextColor(getResources().getColor(R.color.title_nuselect));
			monthView.setTextColor(getResources().getColor(R.color.title_nuselect));
			allView.setTextColor(getResources().getColor(R.color.title_select));
			
			HashMap<String, String> params4 = new HashMap();
			params4.put("Date", this.date);
			params4.put("Type", "4");
			this.apiClient.getWorkloadStatistic(this.context, this.handler, 4, params4);
			break;
		}
	}

}
