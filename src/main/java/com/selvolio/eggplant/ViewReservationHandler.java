/*
 * Handles server replies for the reservation view screen. Message 2 loads the work schedule. It
 * copies the hour and minute options from the reply's maps into sorted lists, matches the
 * booking's aim to a work content title, and shows the booking time with its duration. Message 1
 * only reports whether a save succeeded. Failures with code 2 open the kicked-out dialog; others
 * toast the server message when there is one.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.WorkSchedule;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.Collections;
import java.util.Map;

/**
 * 网络响应
 */
@SuppressLint("HandlerLeak")
class ViewReservationHandler extends Handler {
	final ViewReservationActivity activity;

	ViewReservationHandler(ViewReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 2:
			if (result.loaded) {
				WorkSchedule response = (WorkSchedule) result.payload;
				activity.workHours = response.getWorkHours();
				activity.hours.clear();
				for (Map.Entry<String, String> entry : activity.workHours.entrySet()) {
					activity.hours.add(entry.getValue());
				}
				// Map order is not kept, so sorting sets the spinner order; values sort as text,
				// so "10" comes before "9".
				Collections.sort(activity.hours);

				activity.workMinutes = response.getWorkMinutes();
				activity.minutes.clear();
				for (Map.Entry<String, String> entry : activity.workMinutes
						.entrySet()) {
					activity.minutes.add(entry.getValue());
				}
				Collections.sort(activity.minutes);

				activity.workContents = response.getWorkContents();
				// The last content whose content string equals the aim wins; with no match, aim
				// keeps its earlier value.
				for (int i = 0; i < activity.workContents.size(); i++) {
					if (activity.booking.getAim().equals(
							activity.workContents.get(i).getContent())) {
						activity.aim = activity.workContents.get(i).getTitle();
					}
				}
				// The literal text "null" counts as no time, and the view is left unchanged.
				if (activity.booking.getTime() != null
						&& !activity.booking.getTime().equals("null")) {
					String time = activity.booking.getTime();
					if (time != null && time.indexOf("T") != -1) {
						// The parts before and after the first T are joined with a space, so "D
						// T09:30" becomes "D 09:30".
						String[] times = time.split("T");
						activity.date = times[0] + " " + times[1];
						activity.hour = response.getStrHours();
						activity.minute = response.getStrMinutes();
						activity.timeView.setText(times[0] + " " + times[1]
								+ "  时长:" + response.getStrHours() + "小时"
								+ response.getStrMinutes() + "分钟");
					}
				}
			} else {
				String message = (String) result.payload;
				if(result.code == 2){
					ExitApplication.getInstance().showKickedOutDialog();	
				}else if (message != null) {
					Toast.makeText(activity.context, message, Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		case 1:
			if (result.loaded) {
				Toast.makeText(activity.context, "保存成功", Toast.LENGTH_LONG)
						.show();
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
		}
	}
}
