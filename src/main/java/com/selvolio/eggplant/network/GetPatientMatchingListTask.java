/*
 * Runnable that fetches the list of matching patients on the thread running it; the params map
 * gains signing and session keys inside RequestApi, and the parsed reply, cast to ApiResponse,
 * goes to a ResultDispatcher keyed by handler and what.
 */
package com.selvolio.eggplant.network;

import android.os.Handler;

import java.util.HashMap;

/** 获取关联患者列表任务 */
class GetPatientMatchingListTask implements Runnable{
    private final HashMap params;
    private final Handler handler;
    private final int what;
  final RequestManager manager;

  GetPatientMatchingListTask(RequestManager manager, Handler handler, int what, HashMap params) {
    this.manager = manager;
      this.handler = handler;
      this.what = what;
      this.params = params;
    }

  @Override
    public void run() {
        ResultDispatcher dispatcher = new ResultDispatcher(handler, what);
        RequestApi api = new RequestApi();
        ApiResponse response = (ApiResponse) api.getPatientMatchingList(params);

        dispatcher.send(response);
    }
}
