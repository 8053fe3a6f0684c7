/*
 * Logs in to XMPP in the background and reports the outcome on the UI thread. login connects and
 * authenticates with the credentials from the LoginConfig, binds the connection to
 * ConnectionManager, announces availability, updates the config and turns any failure into an
 * integer code. onPostExecute passes that code to showResult. On success, showResult saves a vCard
 * if asked, stores the config, starts the IM services, opens MainTabActivity and finishes the
 * current screen.
 */
package com.selvolio.eggplant.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.packet.VCard;

import com.selvolio.eggplant.MainTabActivity;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.view.ChatView;
import com.selvolio.eggplant.entity.im.LoginConfig;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.ConnectionListener;
import com.selvolio.eggplant.service.ConnectionManager;
import com.selvolio.eggplant.service.VCardHelper;
import com.selvolio.eggplant.service.XmppConnectionManager;


/**
 * 登录任务类
 */
public class LoginTask extends AsyncTask<String, Integer, Integer> {
	
	
	/**
	 * Taken from chatView; showResult casts it to Activity, so the ChatView must supply an
	 * Activity context.
	 */
	private Context context;
	
	private boolean rememberLogin;
	
	private ChatView chatView;
	
	private LoginConfig target;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Used only in showResult to save the vCard.
	 */
	private VCardHelper messageSender;
	
	private String loginName;
	private User user;
	
	
	/**
	 * progressDialog must not be null, because showResult dismisses it whatever the result.
	 */
	public LoginTask(ChatView chatView,LoginConfig target,ProgressDialog progressDialog,boolean rememberLogin,String loginName){
		this.chatView = chatView;
		this.target = target;
		this.progressDialog = progressDialog;
		this.context = chatView.getContext();		
		this.rememberLogin = rememberLogin;
		this.loginName = loginName;	
		messageSender = VCardHelper.getInstance(context);
	}
	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	
	/**
	 * Result codes read by showResult: 0 success, 3 when the XMPPException error code is 401 or
	 * 403, 4 for any other XMPPException, 5 for any other exception.
	 */
	private Integer login(){
		String username = target.getUsername();
		String password = target.getPassword();
		try{
			// Uses the shared connection from XmppConnectionManager, so the connection bound below
			// is the same object the chat screens use.
			XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
			connection.connect();	
			connection.login(username, password);			
			
			// Binding happens right after login, before any presence is sent.
			ConnectionManager.getInstance(this.chatView).bind(connection);				
			
			Presence presence = new Presence(Presence.Type.available);
			connection.sendPacket(presence);
			
			// The one unavailable presence object is reused: setTo overwrites its recipient before
			// each send, so every entry gets its own copy.
			if(target.isNovisible()){
				Presence offline = new Presence(Presence.Type.unavailable);
				for(RosterEntry entry:connection.getRoster().getEntries()){	
					offline.setTo(entry.getUser());
					connection.sendPacket(offline);
				}
			}
			
			// The username written back is unchanged; the password branch below decides what the
			// config keeps before showResult passes it to saveLoginConfig.
			target.setUsername(username);			
			// The password is kept only when target.isRemember(); otherwise it is replaced by an
			// empty string.
			if(target.isRemember()){
				target.setPassword(password);
			}else{
				target.setPassword("");
			}			
			target.setLoggedIn(true);	
			
			if(rememberLogin){
				user = new User();
				// The account is the username joined to the service name with "@": user u on
				// service s gives "u@s".
				user.setAccount(username+"@"+target.getXmppServiceName());
			}
			
			// Added only after a successful login, because any failure above returns from the
			// catch block first.
			connection.addConnectionListener(new ConnectionListener());
			return 0;
			
		}catch(Exception e){			
			if(e instanceof XMPPException){
				// code stays 0 when the XMPPException carries no XMPPError, and 0 falls through to result 4.
				int code = 0;
				XMPPError ee = ((XMPPException)e).getXMPPError();
				if( ee!= null){
					code = ee.getCode();
				}				
				if(code == 401){
					return 3;
				}else if(code == 403){
					return 3;
				}else{
					return 4;
				}				
			}else{
				return 5;
			}											
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		// The execute arguments are ignored; everything login needs comes from the constructor.
		Integer result = login();	
		return result;
	}
	
	protected void onProgress(Integer... progress){}

	@Override
	protected void onProgressUpdate(Integer... values) {	
		onProgress(values);
	}
	
	
	/**
	 * Runs on the UI thread. Any code other than 0, 3, 4 or 5 only dismisses the dialog.
	 */
	protected void showResult(Integer result) {
		progressDialog.dismiss();
		switch (result) {
		case 0:
			Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			
			// loginName is used both for the nickname and as the "MOBILE" value, and only when
			// rememberLogin is set.
			if(rememberLogin){
				VCard save = new VCard();
				save.setNickName(loginName);
				save.setField("MOBILE", loginName);
				messageSender.saveVCard(save);				
			}
			
			intent.setClass(context, MainTabActivity.class);
			// saveLoginConfig receives the config as login updated it, with the password blanked
			// unless remember is set.
			chatView.saveLoginConfig(target);			
			chatView.startImServices();	
			context.startActivity(intent);
			((Activity)context).finish();
			break;
		case 4:
			Toast.makeText(context, context.getResources().getString(R.string.message_server_unavailable), Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(context, context.getResources().getString(R.string.message_invalid_username_password), Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(context, context.getResources().getString(R.string.unrecoverable_error), Toast.LENGTH_SHORT).show();
			break;			
		default:
			break;
		}	
		// AsyncTask's own onPostExecute does nothing.
		super.onPostExecute(result);
	}
	
	
	@Override
	protected void onPostExecute(Integer result){
		showResult(result);
	}

}
