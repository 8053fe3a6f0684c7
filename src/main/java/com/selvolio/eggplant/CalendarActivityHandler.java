/*
 * Applies booking-list responses for message code 2 to CalendarActivity. On success it swaps in
 * the new bookings and refreshes the list; on failure it toasts the payload message.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.BookingList;
import com.selvolio.eggplant.network.ApiResponse;

class CalendarActivityHandler extends Handler {

	final CalendarActivity activity;

	CalendarActivityHandler(CalendarActivity activity_) {
		activity = activity_;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		ApiResponse r = (ApiResponse) msg.obj;

		switch (msg.what) {
		case 2:
			if (r.loaded) {
				BookingList val = (BookingList) r.payload;
				activity.planItems.clear();
				activity.planItems = val.getBookings();
				activity.planAdapter.setBookings(activity.planItems);
				activity.planAdapter.notifyDataSetChanged();
			} else {
				// Unlike CalendarActivity1Handler, no response code gets special handling; only a
				// non-null message is shown.
				String message = (String) r.payload;
				if (message != null)
					Toast.makeText(activity.context3, message, Toast.LENGTH_LONG)
							.show();
			}
			break;
		}
	}

}
