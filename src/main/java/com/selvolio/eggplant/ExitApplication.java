/*
 * A process-wide singleton Application, reachable through getInstance once onCreate has stored it.
 * It holds the login state (access token, uid, password, user info) and a list of open activities.
 * Screens call setContext and addActivity from their onCreate. finishAllActivities and exitApp
 * finish every listed screen, and exitApp then ends the process. showKickedOutDialog builds its
 * dialog on the last context set.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

import com.selvolio.eggplant.entity.Worker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {  
	/**
	 * A raw list holding Activity objects, cast back on each use.
	 */
	private List activities = new LinkedList();  
	/**
	 * Null until onCreate runs, so getInstance must not be called before then.
	 */
	private static ExitApplication instance;  
	/**
	 * Last context passed to setContext; showKickedOutDialog builds its AlertDialog on it.
	 */
	Context context;
	/**
	 * accessToken and uid start as empty strings, while password and userInfo start null.
	 */
	private String accessToken = "";
	private String password;
	private String uid = "";
	private Worker userInfo;
	  
	@Override  
	public void onCreate() { 
		super.onCreate();  
		instance = this;  
	}  
	public void addActivity(Activity activity) {  
		// Finished screens are dropped first, so the list holds only the open ones.
		for (Iterator it = activities.iterator(); it.hasNext();) {
			if (((Activity) it.next()).isFinishing()) it.remove();
		}
		activities.add(activity);  
	}  
	public void setContext(Context context){
		this.context = context;
	}
	public void setUserInfo(Worker userInfo){
		this.userInfo = userInfo;
	}
	public void setAccessToken(String accessToken){
		this.accessToken = accessToken;
	}
	public void exitApp() {  
		for (Object activity : activities) {  
			((Activity) activity).finish();  
		}  
		// Ends the process after asking each listed screen to finish.
		System.exit(0);  
	}  
	
	public void setUid(String uid){
		this.uid = uid;
	}
	  
	public void finishAllActivities() {   
		for (Object activity : activities) {  
			((Activity) activity).finish();  
		}  
	}  
	public void setPassword(String password){
		this.password = password;
	}
	public Worker getUserInfo() {
		return userInfo;
	}
	public String getAccessToken(){
		return accessToken;
	}
	public String getUid(){
		return uid;
	}
	
	public String getPassword() {
		return password;
	}
	
	public static ExitApplication getInstance() {
		return instance;
	}
	  
	public void showKickedOutDialog(){
		// setContext must have been called first, since the builder uses the stored context.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("该账号已在其他设备上登陆，是否退出重新登陆?")
		   .setCancelable(false)
		   .setPositiveButton("是", new RelogonClickListener(this))
		   .setNegativeButton("否", new CancelClickListener(this));
		AlertDialog relogonAlert = builder.create();
		relogonAlert.show();
	}
}
