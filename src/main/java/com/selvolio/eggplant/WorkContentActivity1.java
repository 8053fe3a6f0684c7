/*
 * Shows the "workContent" list from the Intent as a tap-to-choose list for booking content,
 * reusing the activity_work_content layout. ViewReservationActivity starts it with that list and,
 * on result code 1001, reads back a "content" index into its own copy, so the order shown here
 * must match the caller's.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.WorkAdapter;

import java.util.ArrayList;

/*
 * 服务项目
 */
public class WorkContentActivity1 extends Activity {
	private TextView titleView;
	private ImageView backButton;
	private ListView listView;
	private WorkAdapter adapter;
    private ArrayList workContents = new ArrayList();
	private Context context = this;

	private void loadWorkContents() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Must run before the adapter is built in onCreate; the field's initial empty list is
		// replaced.
		this.workContents = b.getParcelableArrayList("workContent");
     }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_content);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("预约内容");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new WorkContentActivity1CloseListener(this));
		loadWorkContents();
		listView = (ListView) findViewById(R.id.lv_work_content);
		// Built after loadWorkContents, so the adapter holds the caller's list and its row
		// positions follow that list's order.
		this.adapter = new WorkAdapter( context, this.workContents);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new WorkContentActivity1ItemClickListener(this));
		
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
