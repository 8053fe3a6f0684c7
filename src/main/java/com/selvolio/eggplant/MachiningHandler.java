/*
 * Drives the paged process list of MachiningActivity from API results. what 1 brings the status
 * list: it fills statusCodes and the spinner, then asks for page 1 with the first status, and that
 * reply comes back as what 0. what 0 replaces the list and what 2 appends a further page. Both
 * update the page counters and end the refresh indicator. Failures show the kicked-out dialog for
 * code 2, otherwise toast the payload text.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.selvolio.eggplant.entity.ProcessStatus;
import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class MachiningHandler extends Handler {
	final MachiningActivity activity;

	MachiningHandler(MachiningActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				// Empties the list held so far before the field is pointed at the new page's
				// items.
				this.activity.processes.clear();
				Page items = (Page) result.payload;
				this.activity.processes = items.getItems();
				this.activity.processAdapter.setItems(this.activity.processes);
				this.activity.processAdapter.notifyDataSetChanged();
				this.activity.totalPages = items.getRange().getTotalPages();
				this.activity.currentPage = items.getRange().getCurrentPage();
				// nextPage 0 means there is nothing more to load; with currentPage 2 of 5 it
				// becomes 3, with 5 of 5 it becomes 0.
				if (this.activity.currentPage == this.activity.totalPages) {
					this.activity.nextPage = 0;
				} else {
					this.activity.nextPage = (this.activity.currentPage + 1);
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
			// Runs after success and failure alike, so the refresh indicator always stops.
			this.activity.finishRefresh();
			break;
		case 1:
			if (result.loaded) {
				this.activity.processStatuses = ((ArrayList<ProcessStatus>) result.payload);
				HashMap params = new HashMap<String, String>();
				params.put("PageSize", "10");
				params.put("PageIndex", "1");
				String defaultStatus = null;
				ArrayList statuses = new ArrayList();
				Iterator iterator = this.activity.processStatuses
						.iterator();
				while (iterator.hasNext()) {
					ProcessStatus status = (ProcessStatus) iterator
							.next();
					// Maps each remark, which is the text shown in the spinner, to its status
					// code; the spinner and submit listeners look codes up by that text.
					this.activity.statusCodes.put(status.getRemark(),
							status.getStatus());
					statuses.add(status.getRemark());
				}
				// The spinner lists remarks in the order the server returned them.
				this.activity.spinnerAdapter = new ArrayAdapter(
						this.activity.context,
						android.R.layout.simple_spinner_item, statuses);
				this.activity.spinnerAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				this.activity.statusSpinner
						.setAdapter(this.activity.spinnerAdapter);
				// Without any status the request goes out with no ProcessStatus and selectedStatus
				// is left as it was.
				if (this.activity.processStatuses.size() > 0) {
					defaultStatus = ((ProcessStatus) this.activity.processStatuses
							.get(0)).getStatus();
					params.put("ProcessStatus", defaultStatus);
					this.activity.selectedStatus = ((ProcessStatus) this.activity.processStatuses
							.get(0)).getRemark();
				}
				// Passing what 0 sends the reply back to case 0 of this handler, which replaces
				// the list.
				this.activity.api.getPatientProcessList(this.activity.context,
						this.activity.handler, 0, params);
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
		case 2:
			if (result.loaded) {
				Page items = (Page) result.payload;
				// An empty page adds nothing and shows a no-more-content toast, but the counters
				// below are still updated.
				if (items.getItems().size() > 0) {
					this.activity.processes.addAll(items.getItems());
					this.activity.processAdapter.setItems(this.activity.processes);
					this.activity.processAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this.activity.context, "没有更多内容！",
							Toast.LENGTH_LONG).show();
				}
				this.activity.totalPages = items.getRange().getTotalPages();
				this.activity.currentPage = items.getRange().getCurrentPage();
				// Same rule as the first page: when currentPage equals totalPages, nextPage is set
				// to 0.
				if (this.activity.currentPage == this.activity.totalPages) {
					this.activity.nextPage = 0;
				} else {
					this.activity.nextPage = (this.activity.currentPage + 1);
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
			this.activity.finishRefresh();
			break;
		}
	}
}
