/*
 * Handles the save result on MyInfoActivity. On success it toasts, stores the edited user info in
 * ExitApplication, then loads the user's vCard, copies the nickname, mobile and email fields from
 * the form and saves it. Failure code 2 opens the kicked-out dialog; other failures toast the
 * payload text.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.service.VCardHelper;
import com.selvolio.eggplant.util.IdCodec;

class MyInfoHandler extends Handler {
	final MyInfoActivity activity;

	MyInfoHandler(MyInfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				Toast.makeText(this.activity.context, "保存成功",
						Toast.LENGTH_LONG).show();
				// The user info is stored before the JID is built, because the id below is read
				// back from ExitApplication.
				ExitApplication.getInstance().setUserInfo(
						this.activity.userInfo);
				this.activity.vCardHelper = VCardHelper
						.getInstance(this.activity.context);
				String userName = ExitApplication.getInstance().getUserInfo().getId();
				// The JID joins the user id with the xmpp_service_name string resource.
				String JID = IdCodec.buildJid(userName,
						this.activity.getResources().getString(
								R.string.xmpp_service_name));
				org.jivesoftware.smackx.packet.VCard packet = this.activity.vCardHelper
						.loadVCard(JID);
				// The vCard gets the current form text, not the values the server saved.
				packet.setNickName(
						this.activity.loginNameEt.getText().toString());
				String tel = this.activity.telEt.getText().toString();
				packet.setField("MOBILE", tel);
				String mail = this.activity.emailEt.getText().toString();
				packet.setEmailHome(mail);
				this.activity.vCardHelper.saveVCard(packet);
			} else {
				String errorMessage = (String) result.payload;
				if (result.code == 2)
					ExitApplication.getInstance().showKickedOutDialog();
				else if (errorMessage != null) {
					Toast.makeText(this.activity.context, errorMessage,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}
}
