/*
 * Closes the progress dialog and sets cancelled, which the download loop checks after each written
 * chunk to stop.
 */
package com.selvolio.eggplant.service;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

  final SoftUpdater owner;

  UpdateCancelListener(SoftUpdater owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.cancelled = true;
  }
}
