/*
 * Applies DownloadThread's signals on the thread that built it: 1 copies progress into the bar, 2
 * installs the package; other codes are ignored.
 */
package com.selvolio.eggplant.service;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

  final SoftUpdater owner;

  UpdateHandler(SoftUpdater owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        owner.progressBar.setProgress(owner.progress);
        break;
      case 2:
        owner.installApk();
        break;
      default:
        break;
    }
  }
}
