/*
 * Runnable that links a patient through RequestApi.setPatientRelation, which adds signing and
 * session keys into the caller's params map before posting, then casts the parsed reply to
 * ApiResponse and sends it through a ResultDispatcher for handler and what.
 */
package com.selvolio.eggplant.network;

import android.os.Handler;

import java.util.HashMap;

/** 关联患者任务 */
class SetPatientRelationTask implements Runnable{
    private final HashMap params;
    private final Handler handler;
    private final int what;
  final RequestManager manager;

  SetPatientRelationTask(RequestManager manager, Handler handler, int what, HashMap params) {
    this.manager = manager;
      this.handler = handler;
      this.what = what;
      this.params = params;
    }

  @Override
    public void run() {
        ResultDispatcher dispatcher = new ResultDispatcher(handler, what);
        RequestApi api = new RequestApi();
        ApiResponse response = (ApiResponse) api.setPatientRelation(params);

        dispatcher.send(response);
    }
}
