/*
 * Shows one message handed in through the launching intent as a ServerMessage parcelable: its
 * title, a reformatted time and its content rendered from HTML. It then sends the message Id with
 * code 0 through RequestManager, passing handler, and registers with ExitApplication so it can be
 * closed with the other screens.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.ServerMessage;
import com.selvolio.eggplant.network.RequestManager;

import java.util.HashMap;

public class DetailMessageActivity extends Activity implements View.OnClickListener{
	
	private RequestManager requestHelper = new RequestManager();//网络请求
	@SuppressLint("HandlerLeak")
	private Handler handler = new DetailMessageHandler(this);
	Context context = this;
	private ImageView backIcon;//返回按钮
	private TextView contentText;
	private TextView titleText;//标题
	private TextView timeText;//时间
	private ServerMessage message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_message);

		backIcon = (ImageView) findViewById(R.id.btn_back);
		backIcon.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_msg_content_title);
		timeText = (TextView) findViewById(R.id.tv_msg_content_time);
		contentText = (TextView) findViewById(R.id.tv_msg_content);
		
		Intent intent = getIntent();
		// Requires the launching intent to carry extras with a ServerMessage under the key
		// message.
		message = intent.getExtras().getParcelable("message");
		
		titleText.setText(message.getTitle());//设置标题
		String time = message.getAddDateTime();
		// A time of the form dTt.f is shown as "d t": the fraction after the first dot of the
		// second part is cut off. Without a dot that whole part is kept. Without a T the time view
		// keeps its layout text.
		if(time != null && time.indexOf("T") != -1) {
			String[] times = time.split("T");
			String tm = "";
			if(times[1].indexOf(".") != -1){
				tm  = times[1].substring(0,times[1].indexOf("."));
			}else{
				tm = times[1];
			}
			timeText.setText(times[0]+" "+tm);//设置时间
		}
		// Content is parsed as HTML, so tags are rendered rather than shown literally.
		contentText.setText(Html.fromHtml(message.getContent()));//设置文本内容
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Id", message.getId());
		// Only the message Id is sent, under code 0.
		requestHelper.getMessage(context, handler, 0, params);
		
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(DetailMessageActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_delete:
			finish();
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
}
