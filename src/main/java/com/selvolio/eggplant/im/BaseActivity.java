/*
 * Base Android screen for the chat module. onCreate sets up a preference store, a notification
 * manager, a progress dialog and the application-wide activity registry, and subclasses use them
 * through the helper methods. Login settings are kept in the "eim_login_set" preferences:
 * saveLoginConfig writes each field under its own key, and loadLoginConfig reads them back,
 * falling back to resource defaults. The four background IM services are started and stopped as a
 * group, and confirmExit stops them before asking the application object to exit. prefs,
 * notificationManager and context stay null until onCreate has run, so the helpers depend on it.
 */
package com.selvolio.eggplant.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selvolio.eggplant.ExitApplication;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.LoginConfig;
import com.selvolio.eggplant.service.IMChatService;
import com.selvolio.eggplant.service.IMContactService;
import com.selvolio.eggplant.service.IMSystemMsgService;
import com.selvolio.eggplant.service.ReConnectService;
import com.selvolio.eggplant.view.ChatView;

public class BaseActivity extends Activity implements ChatView {
    /**
     * Set to this activity in onCreate; toasts, dialogs and service intents all go through it.
     */
    public Context context = null;
    /**
     * The application object cast to ExitApplication; onCreate registers this activity with it so
     * its exitApp call can close every registered screen.
     */
    protected ExitApplication exitApp;
    protected SharedPreferences prefs;
    protected NotificationManager notificationManager;
    /**
     * Created in onCreate but not shown here; subclasses reach it through getProgressDialog.
     */
    protected ProgressDialog progressDialog = null;

    /**
     * Builds a notification whose tap opens klass with the sender passed as the "to" extra.
     * FLAG_AUTO_CANCEL removes it once tapped. notify always uses id 0, so a new notification
     * replaces the one already shown rather than adding another.
     */
    @Override
    public void showNotification(int icon, String tickerText, String text, Class klass, String from) {
        Intent intent = new Intent(this, klass);
        intent.putExtra("to", from);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = icon;
        notification.tickerText = tickerText;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.setLatestEventInfo(this, tickerText, text, contentIntent);
        notificationManager.notify(0, notification);
    }
    
    /**
     * Each field is committed in its own editor, and commit writes synchronously. The key names
     * must stay in step with the keys that loadLoginConfig reads.
     */
    @Override
    public void saveLoginConfig(LoginConfig chatTarget){
    	 prefs.edit().putString("xmpp_host", chatTarget.getXmppHost()).commit();
		 prefs.edit().putInt("xmpp_port", chatTarget.getXmppPort()).commit();
		 prefs.edit().putString("xmpp_service_name", chatTarget.getXmppServiceName()).commit();
		 prefs.edit().putString("username", chatTarget.getUsername()).commit();
		 prefs.edit().putString("password", chatTarget.getPassword()).commit();
		 prefs.edit().putBoolean("isAutoLogin", chatTarget.isAutoLogin()).commit();
		 prefs.edit().putBoolean("isNovisible", chatTarget.isNovisible()).commit();
		 prefs.edit().putBoolean("isRemember", chatTarget.isRemember()).commit();
		 prefs.edit().putBoolean("is_online", chatTarget.isNovisible()).commit();		
		 prefs.edit().putBoolean("isFirstStart", chatTarget.isFirstStart()).commit();
    }

    /**
     * Uses the context field, so it only works after onCreate.
     */
    public void showToast(String text) {
        Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }
    
    /**
     * The order matters: context must be set before the ProgressDialog is built with it, and prefs
     * must be set before any load or save helper runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        prefs = getSharedPreferences("eim_login_set", MODE_PRIVATE);
        notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        progressDialog = new ProgressDialog(context);
        exitApp = (ExitApplication)getApplication(); 
        exitApp.addActivity(this);            
    }

    /**
     * All four services are started together. Calling startService on a service that is already
     * running delivers another start command and does not create a second instance.
     */
    @Override
    public void startImServices() {
        Intent contactIntent = new Intent(this.context, IMContactService.class);
        context.startService(contactIntent);
        
        Intent chatIntent = new Intent(this.context, IMChatService.class);
        context.startService(chatIntent);
        
        Intent reConnIntent = new Intent(this.context, ReConnectService.class);
        context.startService(reConnIntent);
        
        Intent systemMsgService = new Intent(this.context, IMSystemMsgService.class);
        context.startService(systemMsgService);
    }
    
    /**
     * stopService stops each service however many times it was started.
     */
    public void stopImServices() {
        Intent contactIntent = new Intent(this.context, IMContactService.class);
        context.stopService(contactIntent);
        
        Intent chatIntent = new Intent(this.context, IMChatService.class);
        context.stopService(chatIntent);
        
        Intent reConnIntent = new Intent(this.context, ReConnectService.class);
        context.stopService(reConnIntent);
        
        Intent systemMsgService = new Intent(this.context, IMSystemMsgService.class);
        context.stopService(systemMsgService);
    }
    
   
    
    /**
     * The neutral button serves as the confirm action: its listener stops the services and exits
     * the app, while the negative button only dismisses the dialog.
     */
    public void confirmExit() {
            new AlertDialog.Builder(context)
            .setTitle("确定退出吗?")
            .setNeutralButton("确定",new ExitConfirmPositiveListener(this))
            .setNegativeButton("取消",new ExitConfirmNegativeListener(this))
            .show();
    }
    
    /**
     * Hiding the keyboard needs the window token of the focused view, so the call does nothing
     * when no view has focus.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null && getCurrentFocus() != null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }        
    }

    @Override
    public Context getContext() {
        return context;
    }
    
    /**
     * Each stored value overrides its resource default. username and password come back null if
     * they were never saved, and isFirstStart defaults to true, so a fresh install reads as a
     * first start.
     */
    public LoginConfig loadLoginConfig(){
    	 LoginConfig chatTarget = new LoginConfig();
    	 String host = prefs.getString("xmpp_host", null);
    	 host = this.getResources().getString(R.string.xmpp_host);
		 chatTarget.setXmppHost(prefs.getString("xmpp_host", this.getResources().getString(R.string.xmpp_host)));
		 chatTarget.setXmppPort(prefs.getInt("xmpp_port", this.getResources().getInteger(R.integer.xmpp_port)));
		 chatTarget.setUsername(prefs.getString("username", null));
		 chatTarget.setPassword(prefs.getString("password", null));
		 chatTarget.setXmppServiceName(prefs.getString("xmpp_service_name", this.getResources().getString(R.string.xmpp_service_name)));
		 chatTarget.setAutoLogin(prefs.getBoolean("isAutoLogin", this.getResources().getBoolean(R.bool.is_autologin)));
		 chatTarget.setNovisible(prefs.getBoolean("isNovisible", this.getResources().getBoolean(R.bool.is_novisible)));
		 chatTarget.setRemember(prefs.getBoolean("isRemember", this.getResources().getBoolean(R.bool.is_remember)));
		 chatTarget.setFirstStart(prefs.getBoolean("isFirstStart", true));
		 return chatTarget;
    }
    
    public ExitApplication getExitApp() {
    	return this.exitApp;
    }
    
    /**
     * These lifecycle overrides only delegate to the superclass. RosterActivity extends onPause
     * and onResume on top of them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
       
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
