/*
 * Runnable that sends an unsigned GET for a path relative to the open API root through
 * RequestApi.getByPath and passes the raw response string, not an ApiResponse, to a
 * ResultDispatcher built from handler and what.
 */
package com.selvolio.eggplant.network;

import android.os.Handler;

/** 按路径请求数据任务 */
class RequestByPathTask implements Runnable{
    private final String path;
    private final Handler handler;
    private final int what;
  final RequestManager manager;

    RequestByPathTask(RequestManager manager, Handler handler, int what, String path) {
    this.manager = manager;
      this.handler = handler;
      this.what = what;
      this.path = path;
    }

  @Override
  public void run() {
    ResultDispatcher dispatcher = new ResultDispatcher(handler, what);
    RequestApi api = new RequestApi();
    String response = api.getByPath(path);
    dispatcher.send(response);
  }
}
