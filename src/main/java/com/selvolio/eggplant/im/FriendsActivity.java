/*
 * Friend screen that answers a pending friend request and links a patient user to a matched
 * patient record. onCreate reads the user id and the FriendNotice from the intent and requests
 * that user's item with code 0. The name-and-phone search asks for a matching list with code 1
 * behind a loading dialog, and the relation button links selectedMatch to the user with code 2.
 * All three replies go to FriendsHandler through resultHandler. Accepting a request sends two
 * presences and refusing sends one, and both record an answer in NoticeStore.
 */
package com.selvolio.eggplant.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.adapter.FriendAdapter;
import com.selvolio.eggplant.entity.MatchedPatient;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendsActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private ImageView backButton;
	private LinearLayout relationButton;
	private Button refuseButton;
	private Button addButton;
	private LinearLayout intelligentSelectButton;
	TextView friendNameView;
	TextView telView;
	private ListView friendList;
	FriendAdapter friendAdapter;
	/**
	 * Comes from the "notice" intent extra; the accept and refuse branches dereference it, so
	 * those actions need the extra to be present.
	 */
	FriendNotice notice;
	private LoadingDialog loadingDialog;
	private RequestManager friendApi = new RequestManager();
	Context activityContext = this;
	ArrayList friends = new ArrayList();
	/**
	 * Stays null until something sets it; the relation button does nothing while it is null.
	 */
	MatchedPatient selectedMatch = null;
	
	/**
	 * Replaced in onCreate by the "id" extra. It is sent as "Id" in the first request and as
	 * "PatientUserId" when linking.
	 */
	private String userId = "";
	
	/**
	 * Creates the dialog lazily and reuses it until hideLoading drops it.
	 */
	private void showLoading(){
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}
	
	/**
	 * The field is set to null after dismissing, so the next showLoading builds a new dialog and a
	 * repeated call does nothing.
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Builds a presence of the given type addressed to jid and sends it on the shared XMPP
	 * connection.
	 */
	protected  void sendPresence(Presence.Type type,String jid){
		Presence presence = new Presence(type);
		presence.setTo(jid);
		XMPPConnection con = XmppConnectionManager.getInstance().getConnection();
		con.sendPacket(presence);
	}
	
	@Override
	public void onClick(View view) {
		String jid;
		HashMap params = new HashMap();
		switch (view.getId()) {
		case R.id.ibn_intelligent_select:
			// The name is checked before the phone number, so at most one toast appears per click,
			// and the request is sent only when both fields are non-empty.
			if(friendNameView.getText().toString().equals("")){
				Toast.makeText(activityContext, "患者姓名不能为空", Toast.LENGTH_LONG).show();
			}else{
				if(telView.getText().toString().equals("")){
					Toast.makeText(activityContext, "手机号码不能为空", Toast.LENGTH_LONG).show();
				}else{
					params.put("PatientName", friendNameView.getText().toString());
					params.put("Tel", telView.getText().toString());
					friendApi.getPatientMatchingList(activityContext, resultHandler, 1, params);
					// The loading dialog is shown right after the request is issued; dismissing it
					// is left to hideLoading.
					showLoading();
				}
			}
			break;
		case R.id.btn_add_friend:
			jid = notice.getFrom();
			sendPresence(Presence.Type.subscribed,jid);//被请求方先同意对方的订阅
			sendPresence(Presence.Type.subscribe,jid);//再向对方申请订阅,双方即成为好友
			// The same text is stored with the answer and shown in the toast.
			NoticeStore.getInstance(activityContext).answerFriendRequests(notice.getFrom(),Integer.valueOf(0),"已经同意"+notice.getNickname()+"的好友申请");
			Toast.makeText(activityContext, "已经同意"+notice.getNickname()+"的好友申请", Toast.LENGTH_LONG).show();
			break;
		case R.id.btn_refuse_friend:
			jid = notice.getFrom();
			// Refusing sends only unsubscribed, with no subscribed reply.
			sendPresence(Presence.Type.unsubscribed,jid);	
			
			NoticeStore.getInstance(activityContext).answerFriendRequests(notice.getFrom(),Integer.valueOf(0),"已经拒绝"+notice.getNickname()+"的好友申请");
			Toast.makeText(activityContext, "已经拒绝"+notice.getNickname()+"的好友申请", Toast.LENGTH_LONG).show();
			break;
		case R.id.btn_relation_friend:
			// Does nothing until selectedMatch has been set.
			if(selectedMatch  != null){
				params.put("PatientId", selectedMatch.getId());
				params.put("PatientUserId", userId);
				friendApi.setPatientRelation(activityContext, resultHandler, 2, params);
			}
			
			break;
		}
	}
	
	/**
	 * Initialised with the other fields, before onCreate, so the first request can use it.
	 */
	private Handler resultHandler= new FriendsHandler(this);
	
	
 	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		 
		relationButton = (LinearLayout)findViewById(R.id.btn_relation_friend);
		refuseButton = (Button)findViewById(R.id.btn_refuse_friend);
		addButton = (Button)findViewById(R.id.btn_add_friend);
		titleView = (TextView)this.findViewById(R.id.tv_title);
		titleView.setText("好友匹配");
		backButton = (ImageView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FriendsCancelListener(this));
		
		friendNameView = (TextView)findViewById(R.id.tv_friend_name);
		telView = (TextView)findViewById(R.id.tv_tel_phone);
		
		friendList = (ListView)findViewById(R.id.lv_friend);
		friendAdapter = new FriendAdapter(activityContext);
		friendList.setAdapter(friendAdapter);
		
		intelligentSelectButton = (LinearLayout)findViewById(R.id.ibn_intelligent_select);
		
		intelligentSelectButton.setOnClickListener(this);
		refuseButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		relationButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		
		userId = intent.getStringExtra("id");
		
		notice = (FriendNotice)intent.getSerializableExtra("notice");
		
		HashMap params = new HashMap();
		params.put("Id", userId);
		
		friendApi.getPatientUserItem(activityContext, resultHandler, 0, params);
		
		friendList.setOnItemClickListener(new FriendsItemClickListener(this));
		// Single choice mode keeps one list row checked at a time.
		friendList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

}
