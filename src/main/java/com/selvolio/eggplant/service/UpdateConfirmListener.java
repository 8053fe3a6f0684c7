/*
 * Update button of the prompt: closes it, then opens the progress dialog, which in turn starts the
 * background download.
 */
package com.selvolio.eggplant.service;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

  final SoftUpdater owner;

  UpdateConfirmListener(SoftUpdater owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.showProgressDialog();
  }
}
