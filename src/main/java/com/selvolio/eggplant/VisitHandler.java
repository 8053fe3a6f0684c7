/*
 * Receives paged follow-up visit replies and updates the visit list screen. Message 0, which
 * VisitFilterListener requests, replaces the list with the returned page, and message 1 appends a
 * further page. Both record the total and current page and set pageIndex to the next page to
 * request, or to 0 when the last page is current. Failures with code 2 open the kicked-out dialog,
 * others toast the server message, and stopLoading runs after every message.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.network.ApiResponse;

/** 复诊管理 */
@SuppressLint("HandlerLeak")
class VisitHandler extends Handler {

	final VisitActivity activity;

	VisitHandler(VisitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				activity.visits.clear();
				Page response = (Page) result.payload;
				activity.visits = response.getItems();
				activity.adapter.setVisits(activity.visits);
				activity.adapter.notifyDataSetChanged();

				activity.totalPages = response.getRange().getTotalPages();
				activity.currentPage = response.getRange().getCurrentPage();

				// Page 2 of 5 sets pageIndex to 3; page 5 of 5 sets it to 0.
				if (activity.currentPage == activity.totalPages) {
					activity.pageIndex = 0;
				} else {
					activity.pageIndex = activity.currentPage + 1;
				}
			} else {
				String message = (String) result.payload;
				// Code 2 takes precedence over the message; a null message with any other code
				// shows nothing.
				if(result.code==2){
					ExitApplication.getInstance().showKickedOutDialog();	
				}else if (message != null) {
					Toast.makeText(activity.context, message, Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		case 1:
			if (result.loaded) {
				Page response = (Page) result.payload;
				// visits and the adapter hold every page loaded so far.
				if (response.getItems().size() > 0) {
					activity.visits.addAll(response.getItems());
					activity.adapter.setVisits(activity.visits);
					activity.adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(activity.context, "没有更多内容！",
							Toast.LENGTH_LONG).show();
				}
				// The paging fields update even when the page was empty.
				activity.totalPages = response.getRange().getTotalPages();
				activity.currentPage = response.getRange().getCurrentPage();

				if (activity.currentPage == activity.totalPages) {
					activity.pageIndex = 0;
				} else {
					activity.pageIndex = activity.currentPage + 1;
				}
			} else {
				String message = (String) result.payload;
				if (result.code==2) {
					ExitApplication.getInstance().showKickedOutDialog();	
				} else if (message != null) {
					Toast.makeText(activity.context, message, Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		}
		activity.stopLoading();
	}
}
