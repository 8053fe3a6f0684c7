/*
 * Lets the user pick a patient from a paged server list and hands the choice back to the calling
 * screen. Pages are 10 patients. The first page, pull-to-refresh and name-or-phone search all use
 * request code 0, while load-more uses code 1 with nextPage as the page index.
 * SelectPatientHandler handles the replies and owns the paging fields. A tap on a data row returns
 * result 1003 with the patient's name, code, sex and phone, then finishes.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.SelectPatientAdapter;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.XListView;
import com.selvolio.eggplant.util.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectPatientActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {
	private TextView titleView;
	private ImageView backButton;
	private XListView listView;
	/**
	 * currentPage, pageCount and nextPage are not set in this class. nextPage stays 0 until the
	 * handler assigns it, and onLoadMore treats 0 as having no more pages.
	 */
	int currentPage;
	int pageCount;
	int nextPage;
	private RequestManager apiClient = new RequestManager();
	/**
	 * Raw list of Patient objects read by onItemClick. Row positions are offset by one from
	 * indices into this list.
	 */
	ArrayList patients = new ArrayList();
	private EditText searchEdit;
	private ImageView searchButton;
	SelectPatientAdapter patientAdapter;
	@SuppressLint("HandlerLeak")
	private Handler handler = new SelectPatientHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_patient);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("选择患者");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new SelectPatientFinishListener(this));
		listView = (XListView) findViewById(R.id.lv_select_patient);
		searchEdit = (EditText) findViewById(R.id.et_select);
		searchButton = (ImageView) findViewById(R.id.iv_select_btn);
		searchButton.setOnClickListener(this);

		patientAdapter = new SelectPatientAdapter(this);
		listView.setAdapter(patientAdapter);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		// 设置可滚动加载
		listView.setPullLoadEnable(true);
		ExitApplication.getInstance().getUserInfo();

		HashMap<String, String> params = new HashMap();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		params.put("HospitalCode", ExitApplication.getInstance().getUserInfo().getHospitalCode());
		this.apiClient.getPatientList(this, this.handler, 0, params);

		ExitApplication.getInstance().setContext(this);
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever is running, and stamps the
	 * refresh time label.
	 */
	final void finishLoading() {
		// 停止刷新
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		HashMap<String, String> params = new HashMap();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		params.put("HospitalCode", ExitApplication.getInstance()
				.getUserInfo().getHospitalCode());
		// Same request as the first load, code 0, so the reply is handled as a fresh first page.
		this.apiClient.getPatientList(this, this.handler, 0, params);
	}

	@Override
	public void onLoadMore() {
		HashMap<String, String> params = new HashMap();
		params.put("PageSize", "10");
		params.put("HospitalCode", ExitApplication.getInstance()
				.getUserInfo().getHospitalCode());
		if (nextPage == 0) {
			Toast.makeText(SelectPatientActivity.this, "没有更多内容！",
					Toast.LENGTH_LONG).show();
			finishLoading();
		} else {
			params.put("PageIndex", String.valueOf(nextPage));
			this.apiClient.getPatientList(this, this.handler, 1, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_select_btn:
			HashMap<String, String> params = new HashMap();
			params.put("PageSize", "10");
			params.put("PageIndex", "1");
			// Search sends NameOrTel instead of HospitalCode and starts again at page 1 with code
			// 0.
			params.put("NameOrTel", searchEdit.getText().toString());
			this.apiClient.getPatientList(this, this.handler, 0, params);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int id,
			long view) {
		// Position 0 is the list header and position patients.size() + 1 the footer, so only rows
		// between them map to data. For example, position 3 selects patients.get(2).
		if ((id != 0) && (id != patients.size() + 1)) {
			Intent intent = new Intent(this, AddReservationActivity.class);
			Patient patient = (Patient) patients.get(id - 1);
			intent.putExtra("patientName", patient.getPatientName());
			intent.putExtra("patientCode", patient.getPatientCode());
			intent.putExtra("sex", patient.getSex());
			intent.putExtra("tel", patient.getTel());
			// Result code 1003 together with these four extras is what the caller reads to fill
			// its reservation form.
			setResult(1003, intent);
			finish();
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
