package com.selvolio.eggplant.network;

import android.os.Handler;

import java.util.HashMap;

/**
 * Runnable that, when run, calls RequestApi.login with the stored url, type and parameter map and
 * posts the result, cast to ApiResponse, to the handler under message code what.
 */
class LoginTask implements Runnable {
	@Override
	public void run() {
		new ResultDispatcher(handler, what)
				.send((ApiResponse) new RequestApi()
						.login(url, type, params));
	}

	private final Handler handler;
	private final int what;
	private final String url;
	private final String type;
	private final HashMap params;
	final RequestManager owner;

	LoginTask(RequestManager param, Handler handler, int what,
			String url, String type, HashMap params) {
		owner = param;
		this.handler = handler;
		this.what = what;
		this.url = url;
		this.type = type;
		this.params = params;
	}
}
