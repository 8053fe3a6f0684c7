/*
 * Posts an object to an Android Handler as a Message carrying a fixed code, and also keeps it in a
 * private field.
 */
package com.selvolio.eggplant.network;

import android.os.Handler;
import android.os.Message;

public class ResultDispatcher {

	private int what = 0;
	private Handler handler = null;
	private Object data;

	public ResultDispatcher(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	private void setData(Object data) {
		this.data = data;
	}

	public void send(Object obj) {
		// With no handler nothing is posted; the object is still stored. Otherwise sendMessage
		// queues it for the handler's own thread.
		if (handler != null) {
			Message message = new Message();
			message.what = what;
			message.obj = obj;
			handler.sendMessage(message);
		}
		this.setData(obj);
	}
}
