/*
 * Runnable that, when run, calls RequestApi.setWorkerPwd with the parameter map and posts the
 * result, cast to ApiResponse, to the handler under message code what.
 */
package com.selvolio.eggplant.network;

import android.os.Handler;

import java.util.HashMap;

class SetWorkerPwdTask implements Runnable {
	@Override
	public void run() {
		new ResultDispatcher(handler, what)
				.send((ApiResponse) new RequestApi()
						.setWorkerPwd(params));
	}

	private final Handler handler;
	private final int what;
	private final HashMap params;
	final RequestManager owner;

	SetWorkerPwdTask(RequestManager param, Handler handler, int what,
			HashMap params) {
		owner = param;
		this.handler = handler;
		this.what = what;
		this.params = params;
	}
}
