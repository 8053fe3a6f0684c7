/*
 * Friend info screen. It sets a fixed title and the built-in patient avatar, then asks the server
 * for the patient's details with request code 0; FriendInfoHandler handles the reply through
 * resultHandler. The patient id from the "Id" intent extra is sent as PatientUserItemId and also
 * given to the history row's click listener.
 */
package com.selvolio.eggplant.im;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.view.CircularImage;

import java.util.HashMap;
import java.util.Map;

public class FriendInfoActivity extends BaseActivity{
	private TextView titleView;
	private ImageView backButton;
	private CircularImage avatarView;
	private RelativeLayout historyLayout;
	TextView loginNameView;
	
	Patient patient;
	private RequestManager friendApi = new RequestManager();
	Context activityContext = this;
	boolean loaded = false;
	
	/**
	 * Created during field initialisation, so it exists before onCreate issues the request that
	 * replies to it.
	 */
	private Handler resultHandler= new FriendInfoHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_friend_info);
		
		titleView = (TextView)this.findViewById(R.id.tv_title);
		titleView.setText("好友信息");
		
		backButton = (ImageView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FriendInfoBackListener(this));
		
		avatarView = (CircularImage)findViewById(R.id.cover_user_photo);
		avatarView.setImageResource(R.drawable.avatar_patient);
		
		loginNameView = (TextView)findViewById(R.id.tv_login_name);
		
		String patientId = getIntent().getStringExtra("Id");
		
		HashMap params = new HashMap();
		params.put("PatientUserItemId", patientId);
		// The request is asynchronous: onCreate carries on wiring the views, and the reply arrives
		// later on resultHandler.
		friendApi.getPatientDetail(activityContext, resultHandler, 0, params);
		
		
		historyLayout = (RelativeLayout)findViewById(R.id.rly_history);
		
		historyLayout.setOnClickListener(new FriendChatClickListener(this,patientId));
		
		avatarView.setOnClickListener(new PatientDetailClickListener(this));
	}
	
	
	
	
}
