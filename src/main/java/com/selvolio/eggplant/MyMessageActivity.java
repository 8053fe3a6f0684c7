/*
 * Shows the worker's messages in an XListView in pages of 10, with pull-to-refresh and pull-up
 * load-more. The first load and each refresh request page 1 with code 0, while load-more requests
 * nextPageIndex with code 1. Results go to MyMessageHandler, which is built with this activity.
 * The activity's package-visible fields and stopRefreshing are what that handler can reach.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.MessageAdapter;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.XListView;
import com.selvolio.eggplant.util.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMessageActivity extends Activity implements View.OnClickListener, XListViewListener {
	private XListView listView;
	private ImageView backButton;

	Context context = this;
	private RequestManager apiClient = new RequestManager();
	
	ArrayList messages = new ArrayList();
	MessageAdapter messageAdapter;
	int pageCount;
	/**
	 * Package-visible and 0 by default. While it is 0, load-more sends no request.
	 */
	int nextPageIndex;
	int currentPage;
	
	/**
	 * Built with this activity so item taps can reach its list state.
	 */
	AdapterView.OnItemClickListener itemClickListener = new MyMessageItemListener(this);
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new MyMessageHandler(this);
	
	/**
	 * Stops both the refresh header and the load-more footer, so it suits either kind of request.
	 */
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		HashMap<String,String> hashMap = new HashMap<String,String>();
		hashMap.put("PageSize", "10");
		hashMap.put("PageIndex", "1");
		// The key here is "WorkCode", and its value is the worker code of the signed-in user.
		hashMap.put("WorkCode", ExitApplication.getInstance().getUserInfo().getWorkerCode());	//工号
		apiClient.getMessageList(context, handler, 0,hashMap); //请求成功回调
		
	}

	@Override
	public void onLoadMore() {
		// 上拉加载
		HashMap<String,String> hashMap = new HashMap<String,String>();
		hashMap.put("PageSize", "10");
		hashMap.put("WorkCode", ExitApplication.getInstance().getUserInfo().getWorkerCode());	//工号
		
		// A value of 0 means there is no next page. The toast shows and stopRefreshing runs so the
		// footer does not keep spinning.
		if(nextPageIndex == 0){
			Toast.makeText(context, "没有更多内容！", Toast.LENGTH_LONG).show();
			stopRefreshing();
		}else{
			hashMap.put("PageIndex", String.valueOf(nextPageIndex));
			// Code 1, unlike the 0 used for page 1, lets the reply tell an appended page from a
			// fresh list.
			apiClient.getMessageList(context, handler, 1,hashMap); //请求成功回调
		}
	}
	
   @Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_back:
			finish(); //关闭当前窗口
			break;			
		default:
			break;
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
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_msg);
		listView = (XListView)findViewById(R.id.lv_msg);
		
		// The adapter and listeners are attached before the first request below, so a reply has a
		// list to fill.
		this.messageAdapter = new MessageAdapter(this.context);
		listView.setAdapter(this.messageAdapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setXListViewListener(this);
		// Turns on the footer that calls onLoadMore.
		listView.setPullLoadEnable(true);
		
		backButton = (ImageView)findViewById(R.id.btn_back);																	
		backButton.setOnClickListener(this); 
        
		// Uses the same parameters as onRefresh, so the first load also counts as a page-1 load.
		HashMap<String,String> hashMap = new HashMap<String,String>();
		hashMap.put("PageSize", "10");
		hashMap.put("PageIndex", "1");
		hashMap.put("WorkCode", ExitApplication.getInstance().getUserInfo().getWorkerCode());	//工号
        apiClient.getMessageList(context, handler, 0,hashMap); //请求成功回调
        
    	//设定上下文到全局变量
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);
	}

}
