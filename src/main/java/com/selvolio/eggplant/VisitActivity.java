/*
 * Lists patient follow-up interviews in a paged XListView, ten per request, filtered by the value
 * sent as "IsReturn". Pull-to-refresh, the select button and onCreate all ask RequestManager for
 * page 1 with tag 0, while load-more asks for pageIndex with tag 1; VisitHandler receives the
 * replies. Tapping a row opens VisitDetailActivity with that interview and the showVisited flag.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.VisitAdapter2;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.XListView;
import com.selvolio.eggplant.util.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 回访
 */

public class VisitActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {
	private TextView titleView;
	private ImageView backButton;
	private XListView listView;
	VisitAdapter2 adapter;
	private RadioGroup visitGroup;
	RadioButton visitedButton, notVisitButton;

	private ImageView selectButton;
	int totalPages;
	/**
	 * pageIndex is the page load-more requests; 0, its initial value, means there is no further
	 * page to ask for.
	 */
	int currentPage, pageIndex;

	Context context = this;
	RequestManager requester = new RequestManager();
	/**
	 * Rows in adapter order; XListView positions are one higher than indexes here because of the
	 * list header.
	 */
	ArrayList visits = new ArrayList();
	/**
	 * Sent to VisitDetailActivity as "status", where true shows the read-only views.
	 */
	boolean showVisited = true;
	/**
	 * Filter sent as "IsReturn" by refresh, load-more and the select button; it starts at "1".
	 */
	String isReturn = "1";
	@SuppressLint("HandlerLeak")
	Handler handler = new VisitHandler(this);

	/**
	 * Ends both the refresh and the load-more indicator and sets the refresh label to 刚刚, so it
	 * can follow either kind of request.
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		params.put("IsReturn", this.isReturn);
		requester.getPatientInterviewList(context, handler, 0, params);
	}

	@Override
	public void onLoadMore() {
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("IsReturn", this.isReturn);
		// With pageIndex 0 no request is made; the toast reports no more items and stopLoading
		// hides the load-more indicator at once.
		if (this.pageIndex == 0) {
			Toast.makeText(context, "没有更多内容！", Toast.LENGTH_LONG).show();
			stopLoading();
		} else {
			params.put("PageIndex", String.valueOf(this.pageIndex));
			requester.getPatientInterviewList(context, handler, 1, params);//回访

		}
	}

	@Override
	public void onClick(View view) {
		HashMap params = new HashMap();
		switch (view.getId()) {

		// The select button reloads page 1 with the current isReturn filter.
		case R.id.iv_select_btn: 
			params.put("PageSize", "10");
			params.put("PageIndex", "1");
			params.put("IsReturn", this.isReturn);
			requester.getPatientInterviewList(context, handler, 0, params);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("回访");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new VisitFinishListener(this));
		listView = (XListView) findViewById(R.id.lv_visit);
		adapter = new VisitAdapter2(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		selectButton = (ImageView) findViewById(R.id.iv_select_btn);
		selectButton.setOnClickListener(this);
		visitGroup = (RadioGroup) findViewById(R.id.rg_visit);
		visitedButton = (RadioButton) findViewById(R.id.rbn_visited);
		notVisitButton = (RadioButton) findViewById(R.id.rbn_not_visit);

		visitGroup.setOnCheckedChangeListener(new VisitFilterListener(this));
		HashMap params = new HashMap();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		// Uses the literal "1", which equals the initial isReturn value.
		params.put("IsReturn", "1");
		requester.getPatientInterviewList(context, handler, 0, params);

		/*
		 * 注册Activity
		 */
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position,
			long id) {
		// Position 0 is the header and visits.size()+1 the footer; a row at position 1 opens
		// visits.get(0). With 10 visits, positions 1 to 10 open details while 0 and 11 do nothing.
		if (position != 0 && position != this.visits.size() + 1) {
			Intent intent = new Intent(this, VisitDetailActivity.class);
			Bundle bundle = new Bundle();
			// Each element of visits must be Parcelable, or this cast throws.
			bundle.putParcelable("interview",
					(Parcelable) this.visits.get(position - 1));
			bundle.putBoolean("status", this.showVisited);
			intent.putExtras(bundle);
			startActivity(intent);
		}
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
