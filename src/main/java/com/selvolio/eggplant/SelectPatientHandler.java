/*
 * Receives paged patient-list replies on the handler's thread and updates the patient selection
 * screen. Message 0 replaces the list with the returned page, and message 1 appends a further
 * page. Both record the total and current page and set nextPage, where 0 means there are no more
 * pages. Failures with code 2 open the kicked-out dialog, other failures toast the server message,
 * and finishLoading runs after every message.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.network.ApiResponse;

/** 成员列表 */
@SuppressLint("HandlerLeak")
class SelectPatientHandler extends Handler {

	final SelectPatientActivity activity;

	SelectPatientHandler(SelectPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				activity.patients.clear();
				Page response = (Page) result.payload;
				activity.patients = response.getItems();
				activity.patientAdapter.setPatients(activity.patients);
				activity.patientAdapter.notifyDataSetChanged();

				activity.pageCount = response.getRange().getTotalPages();
				activity.currentPage = response.getRange().getCurrentPage();

				// Page 3 of 3 sets nextPage to 0; page 2 of 3 sets it to 3.
				if (activity.currentPage == activity.pageCount) {
					activity.nextPage = 0;
				} else {
					activity.nextPage = activity.currentPage + 1;
				}
			} else {
				String message = (String) result.payload;
				// Code 2 takes precedence over the message; a null message with any other code
				// shows nothing.
				if (result.code==2) {
					ExitApplication.getInstance().showKickedOutDialog();	
				} else if (message != null) {
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1:
			if (result.loaded) {
				Page response = (Page) result.payload;
				// An empty page keeps the current list and only toasts that there is nothing more.
				if (response.getItems().size() > 0) {
					activity.patients.addAll(response.getItems());
					activity.patientAdapter.setPatients(activity.patients);
					activity.patientAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(activity, "没有更多内容！", Toast.LENGTH_LONG)
							.show();
				}
				// The paging fields update even when the page was empty.
				activity.pageCount = response.getRange().getTotalPages();
				activity.currentPage = response.getRange().getCurrentPage();

				if (activity.currentPage == activity.pageCount) {
					activity.nextPage = 0;
				} else {
					activity.nextPage = activity.currentPage + 1;
				}
			} else {
				String message = (String) result.payload;
				if (result.code==2) {
					ExitApplication.getInstance().showKickedOutDialog();	
				} else if (message != null) {
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
		activity.finishLoading();
	}
}
