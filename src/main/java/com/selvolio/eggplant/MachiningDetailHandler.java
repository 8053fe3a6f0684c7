/*
 * Applies API results to MachiningDetailActivity. what 0 is the detail load: it stores the
 * ProcessDetail, shows its image or a default avatar, keeps the phone number and adds one view per
 * process item. what 1 is the save result from the submit listener. For both, failure code 2 opens
 * the kicked-out dialog and other failures toast the payload text.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.selvolio.eggplant.entity.ProcessItem;
import com.selvolio.eggplant.entity.ProcessDetail;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.ArrayList;

class MachiningDetailHandler extends Handler {
	final MachiningDetailActivity activity;

	MachiningDetailHandler(MachiningDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				this.activity.info = ((ProcessDetail) result.payload);
				// An image field that equals the text "null" is treated as having no picture, so
				// the bundled avatar drawable is shown.
				if (!this.activity.info.getImage().equals("null")) {
					String string = this.activity.info.getImage();
					this.activity.imageLoader.loadImage(string, this.activity.photoView);
				}else{
					this.activity.photoView.setImageResource(R.drawable.avatar_patient);
				}
				this.activity.tel = this.activity.info.getTel();
				ArrayList processItems = this.activity.info.getItems();
				// A null or empty item list hides toothLayout rather than leaving it empty.
				if (processItems != null && processItems.size() > 0) {
					int num = processItems.size();
					for (int i = 0; i < num; i++) {
						// Every item is built with true except the last, which gets false; with 3
						// items the flags are true, true, false.
						if (i == num - 1) {
							View view = this.activity.createProcessView(
									(ProcessItem) processItems.get(i), false);
							this.activity.toothLayout.addView(view);
						} else {
							View view = this.activity.createProcessView(
									(ProcessItem) processItems.get(i), true);
							this.activity.toothLayout.addView(view);
						}
					}
				} else {
					this.activity.toothLayout.setVisibility(View.GONE);
				}
			} else {
				String errorMessage = (String) result.payload;
				if (result.code == 2)
					ExitApplication.getInstance().showKickedOutDialog();
				else if (errorMessage != null) {
					Toast.makeText(this.activity.context, errorMessage,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1:
			if (result.loaded) {
				Toast.makeText(this.activity.context, "保存成功",
						Toast.LENGTH_LONG).show();
			} else {
				String errorMessage = (String) result.payload;
				if (result.code == 2)
					ExitApplication.getInstance().showKickedOutDialog();
				else if (errorMessage != null) {
					Toast.makeText(this.activity.context, errorMessage,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
