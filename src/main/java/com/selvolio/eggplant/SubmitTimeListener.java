package com.selvolio.eggplant;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Returns the picked date and time to the caller only when the date is not before today.
 */
class SubmitTimeListener implements View.OnClickListener {

	final SelectTimeActivity activity;

	SubmitTimeListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		System.out.println(String.valueOf(activity.year) + "    " + activity.month + "    "
				+ activity.day);
		// 所选日期不得早于今天（年-月-日）
		String[] times = activity.today.split("-");
		// today needs three numeric parts split by "-", or parsing throws. Year, then
		// month, then day are compared, and the same day passes. For Y-5-10, Y-5-10 passes and
		// Y-5-9 does not. Hour and minute play no part.
		if (Integer.valueOf(times[0]) <= activity.year) {
			if (Integer.valueOf(times[0]) == activity.year) {
				if (Integer.valueOf(times[1]) <= activity.month) {
					if (Integer.valueOf(times[1]) == activity.month) {
						if (Integer.valueOf(times[2]) <= activity.day) {
							activity.dateAllowed = true;
						} else {
							activity.dateAllowed = false;
						}
					} else {
						activity.dateAllowed = true;
					}
				} else {
					activity.dateAllowed = false;
				}
			} else {
				activity.dateAllowed = true;
			}
		} else {
			activity.dateAllowed = false;
		}
		if (activity.dateAllowed) {
			Intent intent = new Intent(activity,
					AddReservationActivity.class);
			// The caller gets result code 1002 with the combined date and time string, plus the
			// spinner hour and minute.
			activity.pickedDate = activity.currentDate + " " + activity.currentTime;
			intent.putExtra("time", activity.pickedDate);
			intent.putExtra("hour", activity.pickedHour);
			intent.putExtra("minute", activity.pickedMinute);
			activity.setResult(1002, intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "预约时间不能为过去时间",
					Toast.LENGTH_LONG).show();
		}
	}
}
