/*
 * Receives replies for the reservation screen. Message 0 loads a work schedule into the activity's
 * hour and minute choice lists and its work contents, and message 1 reports the result of a save.
 * A failed reply with code 2 shows the kicked-out dialog, and any other failure toasts the payload
 * text when it is not null.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.WorkSchedule;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

class AddReservationHandler extends Handler {

	final AddReservationActivity activity;

	AddReservationHandler(AddReservationActivity activity) {

		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ApiResponse responsea = (ApiResponse) msg.obj;
			if (responsea.loaded) {

				// Empties the old list in place before the field is pointed at the schedule's own
				// list further down.
				activity.workContents.clear();
				WorkSchedule user = (WorkSchedule) responsea.payload;

				activity.hourMap = user.getWorkHours();

				activity.hourList.clear();
				// Only the map values are kept, and each must be a String or the cast fails.
				for (Map.Entry entry : (Set<Map.Entry>) activity.hourMap
						.entrySet()) {
					activity.hourList.add((String) entry.getValue());
				}
				// This is String order, not numeric order: the values "10", "08" and "9" sort to
				// "08", "10", "9".
				Collections.sort(activity.hourList);

				activity.minuteMap = user.getWorkMinutes();

				activity.minuteList.clear();
				for (Map.Entry entry : (Set<Map.Entry>) activity.minuteMap
						.entrySet()) {
					activity.minuteList.add((String) entry.getValue());
				}
				Collections.sort(activity.minuteList);

				activity.workContents = user.getWorkContents();

			} else {
				String msg1 = (String) responsea.payload;
				if (responsea.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (msg1 != null)
						Toast.makeText(activity.context2, msg1,
								Toast.LENGTH_LONG).show();
				}
				// error
			}
			break;
		case 1:
			ApiResponse response = (ApiResponse) msg.obj;
			if (response.loaded) {
				Toast.makeText(activity.context2, "保存成功", Toast.LENGTH_LONG)
						.show();

			} else {
				String msg1 = (String) response.payload;
				if (response.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (msg1 != null)
						Toast.makeText(activity.context2, msg1,
								Toast.LENGTH_LONG).show();
				}
				// error
			}

			break;
		}

	}

}
