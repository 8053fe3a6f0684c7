/*
 * Applies booking-list responses to CalendarActivity1 on the handler's thread. Message code 2
 * carries an ApiResponse whose payload is a BookingList on success or an error string on failure.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.BookingList;
import com.selvolio.eggplant.network.ApiResponse;

class CalendarActivity1Handler extends Handler {

	final CalendarActivity1 activity;

	CalendarActivity1Handler(CalendarActivity1 activity_) {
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
				// planItems is replaced rather than refilled, and
				// CalendarActivity1ItemClickListener looks items up in it by position.
				activity.planItems = val.getBookings();
				activity.planAdapter.setBookings(activity.planItems);
				activity.planAdapter.notifyDataSetChanged();
				// Date marks are refreshed only for a non-empty left list; otherwise the previous
				// bookDates and marks stay.
				if (val.getBookDates() != null && val.getBookDates().size() > 0) {
					activity.bookDates = val.getBookDates();
					activity.calendar.markDates(activity.bookDates, 0);
				}
			} else {
				String message = (String) r.payload;
				// Response code 2 shows the kicked-out dialog instead of a toast; on any other
				// failure a null message shows nothing.
				if (r.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (message != null)
						Toast.makeText(activity.context4, message,
								Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

}
