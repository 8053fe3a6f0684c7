/*
 * Patient list screen built on an XListView with pull-to-refresh and load-more. onCreate wires the
 * views and requests page 1 for the logged-in user's hospital; onRefresh repeats that request,
 * onLoadMore asks for page pageIndex, and the search button asks for page 1 filtered by NameOrTel.
 * Every request goes through RequestManager.getPatientList with PatientHandler as the receiver and
 * a tag: 0 for a first page, 1 for a further page. Tapping a row opens PatientDetailActivity with
 * the matching entry of patients; pageIndex and patients are read here but not assigned in this
 * class.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.PatientAdapter;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.XListView;
import com.selvolio.eggplant.util.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PatientActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	private TextView titleView;
	private ImageView backButton;
	private EditText searchInput;// 搜索框
	private ImageView searchButton;// 搜索按钮
	private XListView listView;// 显示列表
	PatientAdapter adapter;// 内容加载适配器
	int pageCount;
	int currentPage;
	int pageIndex;// 页数

	Context context = this;
	private RequestManager requester = new RequestManager();

	/**
	 * Raw list whose entries are cast to Parcelable in onItemClick; its order must match the rows
	 * shown by the list.
	 */
	ArrayList patients = new ArrayList();

	@SuppressLint("HandlerLeak")
	private Handler handler = new PatientHandler(this);

	/**
	 * Ends both the pull-to-refresh and load-more indicators and labels the last refresh time;
	 * called when no request is sent.
	 */
	final void resetListView() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		// Reads the hospital code from the application's stored user info, so a user must be set
		// before this runs.
		params.put("HospitalCode", ExitApplication.getInstance().getUserInfo().getHospitalCode());
		this.requester.getPatientList(this.context, this.handler, 0, params);
	}

	@Override
	public void onLoadMore() {
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("HospitalCode", ExitApplication.getInstance().getUserInfo().getHospitalCode());
		// A pageIndex of 0 means no further page. Show a long toast, stop
		// the indicators, and send no request.
		if (this.pageIndex == 0) {
			Toast.makeText(this.context, "没有更多内容！", Toast.LENGTH_LONG).show();

			resetListView();

			return;
		}
		params.put("PageIndex", String.valueOf(this.pageIndex));
		// Tag 1 separates a next-page reply from the tag-0 first-page replies.
		this.requester.getPatientList(this.context, this.handler, 1, params);
	}

	public void onClick(View v) {
		HashMap params;
		switch (v.getId()) {
		case R.id.iv_select_btn:
			params = new HashMap();
			params.put("PageSize", "10");
			params.put("PageIndex", "1");
			params.put("NameOrTel", this.searchInput.getText().toString());
			// Uses tag 0, like onRefresh, so search results arrive under the same code as a full
			// reload.
			this.requester.getPatientList(this.context, this.handler, 0, params);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient);
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.titleView.setText("患者列表");
		backButton = (ImageView) findViewById(R.id.btn_back);// back button
		backButton.setOnClickListener(new PatientCloseListener(this));
		this.searchInput = ((EditText) findViewById(R.id.et_select));
		this.listView = ((XListView) findViewById(R.id.lv_patient));
		this.adapter = new PatientAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
		this.listView.setXListViewListener(this);
		this.listView.setPullLoadEnable(true);

		this.searchInput = ((EditText) findViewById(R.id.et_select));
		this.searchButton = ((ImageView) findViewById(R.id.iv_select_btn));
		this.searchButton.setOnClickListener(this);
		// Same request as onRefresh(), so the list fills when the screen opens.
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		params.put("HospitalCode", ExitApplication.getInstance().getUserInfo().getHospitalCode());
		this.requester.getPatientList(this.context, this.handler, 0, params);
		// Registers this screen with the application object after the first request has been sent.
		ExitApplication.getInstance().setContext(this.context);
		ExitApplication.getInstance().addActivity(this);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position 0 is the list header, size() + 1 the footer
		if ((position == 0) || (position == this.patients.size() + 1)) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, PatientDetailActivity.class);
		Bundle extras = new Bundle();
		// Rows are offset by the header: with three patients, position 1 maps to patients.get(0),
		// position 3 to patients.get(2), and position 4 is the footer.
		extras.putParcelable("patient", (Parcelable) this.patients.get(position - 1));
		intent.putExtras(extras);
		startActivity(intent);
	}

	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
