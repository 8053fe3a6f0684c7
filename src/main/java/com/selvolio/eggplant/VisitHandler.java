package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.RangedItems;
import com.selvolio.eggplant.net.ApiResult;

/** 复诊管理 */
@SuppressLint("HandlerLeak")
class VisitHandler extends Handler {

	final VisitActivity activity;

	VisitHandler(VisitActivity activity) {
		this.activity = activity;
	}

	/**
	 * what 0 replaces the visits with the first page; what 1 appends a further page.
	 */
	@Override
	public void handleMessage(Message msg) {
		ApiResult result = (ApiResult) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				activity.visits.clear();
				RangedItems response = (RangedItems) result.payload;
				activity.visits = response.getItems();
				activity.adapter.setItems(activity.visits);
				activity.adapter.notifyDataSetChanged();

				// Equal page and total set pageIndex to 0. Otherwise page 3 of total 7 gives
				// pageIndex 4.
				activity.totalPages = response.getRange().getTotal();
				activity.loadedCount = response.getRange().getPage();

				if (activity.loadedCount == activity.totalPages) {
					activity.pageIndex = 0;
				} else {
					activity.pageIndex = activity.loadedCount + 1;
				}
			} else {
				String message = (String) result.payload;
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
				RangedItems response = (RangedItems) result.payload;
				// visits holds this page alone, while the adapter accumulates pages through
				// addItems.
				activity.visits = response.getItems();
				if (activity.visits.size() > 0) {
					activity.adapter.addItems(activity.visits);
					activity.adapter.notifyDataSetChanged();
				} else {
					// An empty page adds nothing and only shows a toast; the range is still
					// updated.
					Toast.makeText(activity.context, "没有更多内容！",
							Toast.LENGTH_LONG).show();
				}
				activity.totalPages = response.getRange().getTotal();
				activity.loadedCount = response.getRange().getPage();

				if (activity.loadedCount == activity.totalPages) {
					activity.pageIndex = 0;
				} else {
					activity.pageIndex = activity.loadedCount + 1;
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
		// Runs after every message, including failures and unknown what values.
		activity.stopLoading();
	}
}
