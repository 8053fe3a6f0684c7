/*
 * Shows a paged, pull-to-refresh list of processing records that the user can filter by a status
 * spinner and open one by one. onCreate wires the views and asks for the status list. After that,
 * onRefresh requests page 1 and onLoadMore requests the page held in nextPage, both through the
 * same handler. The fields processes, statusCodes and nextPage are read here but not assigned in
 * this class, so they only change as responses arrive. A tap packs the chosen record, the spinner
 * label and the whole status list into extras for MachiningDetailActivity.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.VisitAdapter;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.XListView;
import com.selvolio.eggplant.util.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 外加工列表Activity
 * 
 */
public class MachiningActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {
	private TextView titleView;
	private ImageView backButton;
	private XListView listView;
	VisitAdapter processAdapter;
	private EditText searchEdit;
	private ImageView searchButton;
	Spinner statusSpinner;
	ArrayAdapter spinnerAdapter;
	Context context = this;
	RequestManager api = new RequestManager();
	int currentPage;
	int totalPages;
	/**
	 * A value of 0 means there is no further page, and onLoadMore then shows a toast instead of
	 * sending a request.
	 */
	int nextPage;
	/**
	 * Holds the records in list order; onItemClick casts each one to Parcelable when it passes it
	 * on.
	 */
	ArrayList processes = new ArrayList();
	ArrayList processStatuses = new ArrayList();
	String selectedStatus = "";
	/**
	 * Maps a spinner label to the status code sent as ProcessStatus; a label with no entry sends a
	 * null value.
	 */
	Map statusCodes = new HashMap();
	Handler handler = new MachiningHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_machining);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("外加工");

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new MachiningFinishListener(this));

		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);

		listView = (XListView) findViewById(R.id.lv_machining);

		processAdapter = new VisitAdapter(this);
		listView.setAdapter(processAdapter);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);

		searchEdit = (EditText) findViewById(R.id.et_select);

		searchButton = (ImageView) findViewById(R.id.iv_select_btn);
		searchButton.setOnClickListener(this);

		statusSpinner = (Spinner) findViewById(R.id.sp_status);
		statusSpinner.setOnItemSelectedListener(new MachiningSpinnerListener(
				this));

		HashMap params = new HashMap();

		// The status list is fetched once at start with request code 1, while list pages use code
		// 0 (2 to append the next page) through the same handler.
		api.getProcessStatus(context, handler, 1, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		HashMap params = new HashMap();
		// A refresh always restarts at page 1 with 10 rows per page, whatever page was loaded
		// before.
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		// The filter is looked up by the spinner's selected item, so the spinner labels must be
		// the keys of statusCodes.
		params.put("ProcessStatus",
				statusCodes.get(statusSpinner.getSelectedItem()));
		api.getPatientProcessList(context, handler, 0, params);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("ProcessStatus",
				statusCodes.get(statusSpinner.getSelectedItem()));
		// Without a next page, finishRefresh still has to run so the footer leaves its loading
		// state.
		if (nextPage == 0) {
			Toast.makeText(context, "没有更多内容！", Toast.LENGTH_LONG).show();
			finishRefresh();
		} else {
			params.put("PageIndex", String.valueOf(nextPage));
			api.getPatientProcessList(context, handler, 2, params);
		}
	}

	// 完成刷新
	final void finishRefresh() {
		// Both calls are made so that the same method can end either a pull-down refresh or a
		// load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has an extra row before and after the records: with 3 records, positions 0 and
		// 4 are ignored and position 1 opens processes.get(0).
		if (position == 0 || position == processes.size() + 1) {
			return;
		}
		Intent intent = new Intent(this, MachiningDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("process", (Parcelable) processes
				.get(position - 1));
		// The detail screen matches this label against each status remark to preselect its own
		// spinner.
		selectedStatus = String.valueOf(statusSpinner.getSelectedItem());
		bundle.putString("status", selectedStatus);
		bundle.putParcelableArrayList("processStatus", processStatuses);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every screen reports onPause and onResume to ActivityTracker in matching pairs.
		ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

}
