package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.service.MessageSender;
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
				ExitApplication.getInstance().setUserInfo(
						this.activity.userInfo);
				this.activity.appDataHelper = MessageSender
						.getInstance(this.activity.context);
				String userName = ExitApplication.getInstance().getUserInfo().getUserName();
				String JID = IdCodec.buildJid(userName,
						this.activity.getResources().getString(
								R.string.xmpp_service_name));
				b.c.b.c.as packet = this.activity.appDataHelper
						.createPacket(JID);
				packet.e(
						this.activity.loginNameInput.getText().toString());
				String tel = this.activity.telInput.getText().toString();
				packet.a("MOBILE", tel);
				String mail = this.activity.emailInput.getText().toString();
				packet.f(mail);
				this.activity.appDataHelper.sendPacket(packet);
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
