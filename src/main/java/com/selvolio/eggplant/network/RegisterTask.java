/*
 * Runnable that, when run, calls RequestApi.register with the parameter map and posts the result,
 * cast to ApiResponse, to the handler under message code what.
 */
package com.selvolio.eggplant.network;

import android.os.Handler;

import java.util.HashMap;

class RegisterTask implements Runnable {
	@Override
	public void run() {
		new ResultDispatcher(handler, what)
				.send((ApiResponse) new RequestApi()
						.register(params));
	}

	private final Handler handler;
	private final int what;
	private final HashMap params;
	final RequestManager owner;

	RegisterTask(RequestManager param, Handler handler, int what,
			HashMap params) {
		owner = param;
		this.handler = handler;
		this.what = what;
		this.params = params;
	}
}
