/*
 * Login screen built on BaseActivity. onCreate warns when there is no network, requests the
 * version file with code 3, and connects XmppConnectionManager with the config from
 * loadLoginConfig. Tapping login checks that both fields are filled and rechecks the network,
 * which also refreshes ipAddress. It then sends the credentials and device details with code 0
 * while a progress dialog shows; all replies go through handler. The registration link passes the
 * last detected IP to RegistrationActivity and closes this screen.
 */
package com.selvolio.eggplant;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.im.LoginConfig;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.util.DialogUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private String ipAddress;
	String userName;
	String password;

	// 登录按钮
	private Button loginButton;//登录按钮
	private TextView registrationText;//注册文本
	private EditText userNameEdit;//用户名输入框
	private EditText passwordEdit;//密码输入框
	
	private RequestManager requestHelper;
	LoginConfig imUserInfo;
	ProgressDialog progressDialog2;
	Context context5 = this;
	private Handler handler = new LoginHandler(this);
	
	/**
	 * 将整型IP转换为点分十进制字符串
	 */
	private String intToIp(int ip) {
		StringBuilder builder = new StringBuilder();
		//截取ip地址4个字段的值
		builder.append(ip & 0xFF);
		builder.append(".");
		builder.append((ip >> 8) & 0xFF);
		builder.append(".");
		builder.append((ip >> 16) & 0xFF);
		builder.append(".");
		builder.append((ip >> 24) & 0xFF);
		return builder.toString();
	}
	
	//绑定XmppConnectionManager
	private void bindImUser(){
		// Connects with whatever config loadLoginConfig returns, before any login is attempted.
		imUserInfo = loadLoginConfig();
		XmppConnectionManager.getInstance().connect(imUserInfo);
	}
	
	//请求版本信息对比
	private void requestVersionCheck() {
		// Code 3 tells the version reply apart from the login reply, code 0, on the same handler.
		requestHelper.requestByPath(context5, handler, 3, "DCIS_VerSion.xml");
	}

	private boolean checkNetworkAvailable() {
		boolean networkAvailabe;
		// getNetworkType also updates ipAddress as a side effect.
		if (getNetworkType() == 0){
			DialogUtil.showWarning(this, "提示信息", R.drawable.warning, "网络不可用，请检查您的系统设置！", "确定").setOnDismissListener(new WifiSettingsDismissListener(this));
			networkAvailabe = false;
		}else{
			networkAvailabe = true;
		}
		return networkAvailabe;
	}

	/**
	 * 获取网络类型和IP地址
	 * 0：无网络，1：WIFI，2：移动网络，3：其他
	 */
	private int getNetworkType() {
		int netType = 0;
		ConnectivityManager connMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		//所有网络接口的活动信息
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if(info != null && info.isAvailable()){
			NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(NetworkInfo.State.CONNECTED == wifiInfo.getState()) {
				netType = 1;
				WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
				if(!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
				}
				WifiInfo wifiInfo2 = wifiManager.getConnectionInfo();
				int ipAddress2 = wifiInfo2.getIpAddress();
				ipAddress = intToIp(ipAddress2);
			}else{
				NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(NetworkInfo.State.CONNECTED == mobileInfo.getState()) {
					netType = 2;
					ipAddress = getLocalIpAddress();
				}else{
					netType = 3;
				}
			}
		}
		return netType;
	}
	/**
	 * Returns the first non-loopback address in interface order, which may be IPv4 or IPv6.
	 * Returns null when none is found or listing fails.
	 */
	public String getLocalIpAddress() { 
        try { 
        	Enumeration<NetworkInterface>  en = NetworkInterface.getNetworkInterfaces();
            while(en.hasMoreElements()) { 
            	NetworkInterface intf = en.nextElement(); 
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while(enumIpAddr.hasMoreElements()) { 
                	InetAddress inetAddress = enumIpAddr.nextElement(); 
                    if (!inetAddress.isLoopbackAddress()) { 
                    	return inetAddress.getHostAddress().toString();
                    } 
                } 
            } 
        } catch (SocketException ex){ 
            Log.e("WifiPreference IpAddress", ex.toString()); 
        } 
        return null; 
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		// 登录按钮监听
		loginButton = (Button) findViewById(R.id.loginBtn);
		loginButton.setOnClickListener(this);

		userNameEdit = (EditText) findViewById(R.id.userName);
		passwordEdit = (EditText) findViewById(R.id.password);
		
		registrationText = (TextView) findViewById(R.id.tv_registration);
		registrationText.setOnClickListener(this);
		requestHelper = new RequestManager();

		progressDialog2 = getProgressDialog();
		// The result is not used here; the version request and IM connection below run either way.
		checkNetworkAvailable();//检查网络是否可用
		requestVersionCheck();//获得版本信息
		bindImUser();//绑定XmppConnectionManager
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through confirmExit instead of simply finishing.
		confirmExit();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_registration:
			Intent intentReg = new Intent(context5, RegistrationActivity.class);
			intentReg.putExtra("IP", ipAddress);
			startActivity(intentReg);
			// The login screen closes once registration starts.
			finish();//结束登录界面
			break;
		case R.id.loginBtn:
			//获取用户名和密码
			userName = userNameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			
			if(userName.equals("")) {
				Toast.makeText(context5, "用户名不能为空", Toast.LENGTH_LONG).show();
			}else if(password.equals("")){
				Toast.makeText(context5, "密码不能为空", Toast.LENGTH_LONG).show();
			}else{
				// Any result from 1 to 3 counts as online, and this call refreshes ipAddress just
				// before it is sent.
				if(getNetworkType() >= 1) {

					HashMap<String, String> params = new HashMap<String, String>();
					Display display = getWindowManager().getDefaultDisplay();
					int width = display.getWidth();
					int height = display.getHeight();
					String model = Build.MODEL;
					
					params.put("AppType","1");
					params.put("DeviceType",model);
					// Formats as width*height, such as 720*1280.
					params.put("ResolutionSize",String.format("%s*%s", width,height));
					params.put("IP",ipAddress);
					requestHelper.login(context5, handler, 0, userName, password, params);
					progressDialog2.setTitle("请稍等");
					progressDialog2.setMessage("正在登录...");
					progressDialog2.show();
				}else{
					Toast.makeText(context5, "网络不可用", Toast.LENGTH_LONG).show();
				}
			}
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
