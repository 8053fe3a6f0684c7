/*
 * Handles only message 3, whose payload is version XML text: it builds a SoftUpdater for the
 * settings activity with the flag true and passes it that text to check, and it ignores every
 * other message.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;

import com.selvolio.eggplant.service.SoftUpdater;

class MySettingHandler extends Handler {

	final MySettingActivity activity;

	MySettingHandler(MySettingActivity activity) {

		this.activity = activity;

	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {

		case 3:
			String versionXml = (String) message.obj;
			SoftUpdater softUpdater;
			softUpdater = new SoftUpdater(activity, true);

			softUpdater.checkUpdate(versionXml);

			break;
		default:

		}

	}

}
