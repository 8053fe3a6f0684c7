/*
 * Shows the signed-in worker's profile and lets the user edit and save it. On create it finds
 * every view, then fills both the read-only texts and the hidden editors from the Worker held by
 * ExitApplication. Tapping a field's icon swaps its text for its editor and reveals the save
 * button. Save checks that the name is not empty, then writes each value both into a request map
 * and into the same Worker object. It then hands the map to RequestManager.setWorker, whose reply
 * goes to MyInfoHandler.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.Worker;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.service.VCardHelper;

import java.util.HashMap;

/**
 * All clickable views share this one listener, and onClick tells them apart by view id.
 */
public class MyInfoActivity extends Activity implements View.OnClickListener {
	
	private Button btnSaveMyInfo;//保存信息按钮
	private ImageView loginNameIcon,sexIcon,ageIcon,officeIcon,telIcon,emailIcon,btnBack;
	EditText loginNameEt,telEt,emailEt;
	private EditText officeEt,ageEt;
	private TextView loginNameTv,sexTv,ageTv,officeTv,telTv,emailTv,workerCodeTv;
	private RadioGroup rgSex;
	RadioButton rbnMan,rbnWoman;
	
	/**
	 * Sends the save request. The outcome is delivered through handler, not returned.
	 */
	private RequestManager apiClient = new RequestManager();
	Context context = this;
	/**
	 * Mirrors the sex radio selection as "0" or "1". initProfile and the radio listener keep it in
	 * step, and it is sent as-is on save.
	 */
	String sex = "0";
	/**
	 * Set in initProfile. A save changes it through its setters before the request is sent.
	 */
	Worker userInfo;
	VCardHelper vCardHelper;
	
	//获取用户资料
	private void initProfile(){
		// Needs all views already found, so it may only run after the findViewById calls in
		// onCreate.
		userInfo = ExitApplication.getInstance().getUserInfo();
		loginNameTv.setText(userInfo.getWorkerName());
		loginNameEt.setText(userInfo.getWorkerName());
		workerCodeTv.setText(userInfo.getWorkerCode());
		// Only "0" is treated as male. Any other value, such as "1" or "2", falls into the else
		// branch, shows 女 and leaves sex as "1".
		if(userInfo.getSex().equals("0")){
			sexTv.setText("男");
			rbnMan.setChecked(true);
			rbnWoman.setChecked(false);
			
			rbnMan.setTextColor(getResources().getColor(R.color.white));
			rbnWoman.setTextColor(getResources().getColor(R.color.info_text));
			sex = "0";
		}else{
			sexTv.setText("女");
			rbnMan.setChecked(false);
			rbnWoman.setChecked(true);
			
			rbnMan.setTextColor(getResources().getColor(R.color.info_text));
			rbnWoman.setTextColor(getResources().getColor(R.color.white));
			sex = "1";
		}
		// The literal text "null" marks a missing value. In that case both the text view and its
		// editor keep whatever the layout gave them.
		if(!userInfo.getJobTitle().equals("null")){
			officeTv.setText(userInfo.getJobTitle());
			officeEt.setText(userInfo.getJobTitle());
		}
		if(!userInfo.getTel().equals("null")){
			telTv.setText(userInfo.getTel());
			telEt.setText(userInfo.getTel());
		}
		if(!userInfo.getEmail().equals("null")){
			emailTv.setText(userInfo.getEmail());
			emailEt.setText(userInfo.getEmail());
		}
		
		// The listener is added after the setChecked calls above, so those initial changes do not
		// trigger it. That is why the colours and sex are also set directly in both branches.
		rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// The checked button's text turns white and the other's turns info_text, so the
				// colours always match the current sex value.
				switch(group.getCheckedRadioButtonId()){
				case R.id.rbn_man:
					rbnMan.setTextColor(getResources().getColor(R.color.white));
					rbnWoman.setTextColor(getResources().getColor(R.color.info_text));
					sex = "0";
					break;
				case R.id.rbn_woman:
					rbnMan.setTextColor(getResources().getColor(R.color.info_text));
					rbnWoman.setTextColor(getResources().getColor(R.color.white));
					sex = "1";
					break;
				}
				
			}
			
		});
	}
	
	/**
	 * Built with this activity. It is passed to setWorker together with the request code 0.
	 */
	private Handler handler = new MyInfoHandler(this);

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_save_my_info:
			HashMap<String, String> hashMap = new HashMap<String,String>();
			// The name is the only check. A blank name returns before anything is put in the map
			// or userInfo, but a name of spaces passes.
			if(loginNameEt.getText().toString().equals("")){
				Toast.makeText(context, "姓名不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Sent unchanged. This value has no input on this screen.
			hashMap.put("WorkerCode", userInfo.getWorkerCode());//工号
			hashMap.put("WorkerName", loginNameEt.getText().toString());
			userInfo.setWorkerName(loginNameEt.getText().toString());
			// Taken from the sex field kept by the radio listener, not read from the radio group
			// here.
			hashMap.put("Sex", sex);
			userInfo.setSex(sex);
			// Editors are read even if they were never revealed. Untouched fields therefore resend
			// their prefilled values, and an editor left empty, such as one for a "null" value,
			// sends "".
			hashMap.put("JobTitle", officeEt.getText().toString());
			userInfo.setJobTitle(officeEt.getText().toString());
			hashMap.put("Email", emailEt.getText().toString());
			userInfo.setEmail(emailEt.getText().toString());
			hashMap.put("Tel", telEt.getText().toString());
			userInfo.setTel(telEt.getText().toString());
			apiClient.setWorker(context, handler, 0, hashMap);
			break;
		case R.id.iv_change_login_name: // 修改姓名
			// Each edit icon only reveals the editor and the save button. Nothing in this class
			// hides them again.
			loginNameEt.setVisibility(View.VISIBLE);
			loginNameTv.setVisibility(View.GONE);
			btnSaveMyInfo.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_sex://修改性别
			rgSex.setVisibility(View.VISIBLE);
			sexTv.setVisibility(View.GONE);
			btnSaveMyInfo.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_age://修改年龄
			ageEt.setVisibility(View.VISIBLE);
			ageTv.setVisibility(View.GONE);
			btnSaveMyInfo.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_tel://修改电话
			telEt.setVisibility(View.VISIBLE);
			telTv.setVisibility(View.GONE);
			btnSaveMyInfo.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_office://修改科室
			officeEt.setVisibility(View.VISIBLE);
			officeTv.setVisibility(View.GONE);
			btnSaveMyInfo.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_email://修改邮箱
			emailTv.setVisibility(View.GONE);
			emailEt.setVisibility(View.VISIBLE);
			btnSaveMyInfo.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_back:
			finish(); //关闭当前窗口
			break;			
		}

	}
	
	
    @Override
	public void onPause() { 
		super.onPause();
		// The tracker call comes after super.onPause so the lifecycle step finishes first.
		// onResume keeps the same order.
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
		setContentView(R.layout.activity_my_info);
		btnSaveMyInfo = (Button)findViewById(R.id.btn_save_my_info);
		loginNameIcon = (ImageView)findViewById(R.id.iv_change_login_name);	//修改姓名按钮	
		sexIcon = (ImageView)findViewById(R.id.iv_change_sex); //修改性别按钮
		ageIcon = (ImageView)findViewById(R.id.iv_change_age);	//年龄	
		officeIcon = (ImageView)findViewById(R.id.iv_change_office); //科室	
		telIcon = (ImageView)findViewById(R.id.iv_change_tel);	//电话	
		emailIcon = (ImageView)findViewById(R.id.iv_change_email);	//邮箱
		btnBack = (ImageView)findViewById(R.id.btn_back);																	
		btnBack.setOnClickListener(this); 
		btnSaveMyInfo.setOnClickListener(this);
		loginNameIcon.setOnClickListener(this);
		sexIcon.setOnClickListener(this);
		ageIcon.setOnClickListener(this);
		officeIcon.setOnClickListener(this);
		telIcon.setOnClickListener(this);
		emailIcon.setOnClickListener(this);
		loginNameEt = (EditText)findViewById(R.id.et_change_login_name);
        rgSex = (RadioGroup)findViewById(R.id.rg_sex);
        rbnMan = (RadioButton)findViewById(R.id.rbn_man);
        rbnWoman = (RadioButton)findViewById(R.id.rbn_woman);
        officeEt = (EditText)findViewById(R.id.et_change_office);
        telEt = (EditText)findViewById(R.id.et_change_tel);
        emailEt = (EditText)findViewById(R.id.et_change_email);
        ageEt = (EditText)findViewById(R.id.et_change_age);
        
        loginNameTv = (TextView)findViewById(R.id.tv_login_name);
        sexTv = (TextView)findViewById(R.id.tv_sex);
        ageTv = (TextView)findViewById(R.id.tv_age);
        officeTv = (TextView)findViewById(R.id.tv_office);
        telTv = (TextView)findViewById(R.id.tv_tel);
        emailTv = (TextView)findViewById(R.id.tv_email);
        workerCodeTv = (TextView)findViewById(R.id.patient_names);
        
        
        
        // Must follow every findViewById above, because initProfile writes to all of these views.
        initProfile();
        
    	//设定上下文到全局变量
		ExitApplication.getInstance().setContext(context);
		// Registers this screen with the application-wide activity list.
		ExitApplication.getInstance().addActivity(this);
	}

	
}
