/*
 * Lists system notices from NoticeStore and keeps the list current. It reloads when a detail or
 * friend screen returns, after clear-all, and when a matching broadcast arrives while the screen
 * is resumed. initViews wires the back button, the adapter and the item click listener, and
 * creates the NoticeReceiver. onResume registers that receiver and onPause unregisters it.
 * reloadNotices is the refresh path shared by the menu, the result handler and the receiver.
 */
package com.selvolio.eggplant.notice;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.LoginActivity;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.adapter.NoticeAdapter;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.service.NoticeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyNoticeActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private ListView listView = null;
	private NoticeAdapter adapter = null;
	private NoticeStore store = null;
	/**
	 * Package-visible so NoticeReceiver can append to it; each reload replaces it with a fresh
	 * list from the store.
	 */
	List notices = new ArrayList();
	private NoticeReceiver receiver = null;

	private AdapterView.OnItemClickListener itemClickListener = new NoticeItemClickListener(this);

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new NoticeBackClickListener(this));
		
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("消息");
		
		receiver = new NoticeReceiver(this);

		listView = (ListView) findViewById(R.id.my_notice_list);
		store = NoticeStore.getInstance(context);
		notices = store.getNotices(NoticeStore.TYPE_SYSTEM);
		adapter = new NoticeAdapter(context, notices);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	final void reloadNotices() {
		notices = store.getNotices(NoticeStore.TYPE_SYSTEM);
		// Sorts in place, so the stored notices must be mutually Comparable.
		Collections.sort(notices);
		adapter.setItems(notices);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch reads resultCode, not requestCode. Results 1 and 2 trigger a reload; any
		// other result, including a cancel (0), leaves the list unchanged.
		switch (resultCode) {
		case 1:
		case 2:
			reloadNotices();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_notice);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.my_notice_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_clearall:
			NoticeStore.getInstance(context).clearAll();
			reloadNotices();
			break;
		// Opens LoginActivity and finishes this screen, so going back does not return to the
		// notice list.
		case R.id.menu_relogin:
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.menu_exit:
			confirmExit();
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Pairs with the registration in onResume, so the receiver is registered only while the
		// screen is in the foreground.
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Both actions are delivered to NoticeReceiver.onReceive, which expects a notice extra on
		// each intent.
		IntentFilter filter = new IntentFilter();
		filter.addAction("roster.subscribe");
		filter.addAction("action_sys_msg");
		registerReceiver(receiver, filter);
		super.onResume();
	}

}
