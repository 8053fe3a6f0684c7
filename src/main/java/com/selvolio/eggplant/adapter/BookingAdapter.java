/*
 * List adapter for bookings, showing each row's start time twice, its end time, the patient name,
 * the aim and a status label. setBookings only swaps the list reference and does not refresh the
 * view, so the caller must notify the list afterwards. Rows are recycled through a BookingHolder
 * kept as each view's tag.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.Booking;

import java.util.ArrayList;

public class BookingAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list whose elements are cast to Booking in getView; it stays null until setBookings is
	 * called, and getCount treats that as empty.
	 */
	private ArrayList bookings;

	public BookingAdapter(Context context) {
		this.context = context;
	}

	public void setBookings(ArrayList bookings) {
		this.bookings = bookings;
	}

	@Override
	public int getCount() {
		return bookings != null ? bookings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the booking at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookingHolder holder;
		// A new row inflates the layout and looks up its six text views once; a recycled row gets
		// the same views back from its tag.
		if (convertView == null) {
			holder = new BookingHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_book, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time1);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.time2);
			holder.endTimeView = (TextView) convertView.findViewById(R.id.time3);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (BookingHolder) convertView.getTag();
		}
        Booking booking = (Booking) bookings.get(position);
        
		// Hour and minute are joined with a colon and nothing pads them, so values 9 and 5 give
		// 9:5.
		holder.timeView.setText(booking.getStartHour() + ":" + booking.getStartMinute());
		holder.startTimeView.setText(booking.getStartHour() + ":" + booking.getStartMinute());
		holder.endTimeView
				.setText(booking.getEndHour() + ":" + booking.getEndMinute());
		holder.nameView.setText(booking.getPatientName());
		holder.contentView.setText(booking.getAim());
		// Status "0" gets the booked label and "1" the cancelled label; any other value, including
		// an empty string, falls through to the completed label.
		if (booking.getStatus().equals("0")) {
			holder.statusView.setText("成功预约");
		} else if (booking.getStatus().equals("1")) {
			holder.statusView.setText("取消预约");
		} else {
			holder.statusView.setText("完成预约");
		}

		return convertView;
	}

}
