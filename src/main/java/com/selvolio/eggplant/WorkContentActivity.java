/*
 * Shows the "workContent" list from the Intent in a multi-choice ListView. The item click listener
 * and the confirm button each receive this activity, so they can reach its package-visible
 * adapter, workContents and selectedItems.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 服务项目
 */
public class WorkContentActivity extends Activity {
	private TextView titleView;
	private ImageView backButton;
	ListView listView;
	private Button saveButton;
	WorkContentAdapter adapter;
	ArrayList workContents = new ArrayList();
	private Context context = this;
	@SuppressLint("UseSparseArrays")
	HashMap selectedItems = new HashMap();

	private void loadWorkContents() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Replaces the empty starting list with the caller's list; onCreate calls this before
		// building the adapter, so the adapter gets the caller's list.
		this.workContents = b.getParcelableArrayList("workContent");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_content);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("患者");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new WorkContentCloseListener(this));
		loadWorkContents();
		listView = (ListView) findViewById(R.id.lv_work_content);
		this.adapter = new WorkContentAdapter(this, context, this.workContents);
		listView.setAdapter(this.adapter);
		// With row children unable to take focus, taps on a row reach the list's item click
		// listener instead of a focusable child.
		listView.setItemsCanFocus(false);
		// Multiple choice mode lets the ListView keep several rows checked at once.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(new WorkContentItemCheckListener(this));
		saveButton = (Button) findViewById(R.id.btn_save_content);
		saveButton.setOnClickListener(new WorkContentConfirmListener(this));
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
