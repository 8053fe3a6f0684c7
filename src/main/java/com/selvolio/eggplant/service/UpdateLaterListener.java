/*
 * Later button of the prompt: only closes it, leaving no download started and updateInfo as
 * parsed.
 */
package com.selvolio.eggplant.service;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {

  final SoftUpdater owner;

  UpdateLaterListener(SoftUpdater owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
