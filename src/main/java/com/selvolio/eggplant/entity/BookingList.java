/*
 * Holds the dates that have bookings and the bookings themselves; setBookings copies its input
 * into a new ArrayList, so later changes to the caller's list do not show here.
 */
package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 有预约的日期和预约 */
public class BookingList {
	private List<String> bookDates;
	private ArrayList<Booking> bookings;

	public void setBookDates(List<String> bookDates) {
		this.bookDates = bookDates;
	}

	public void setBookings(List<Booking> bookings) {
		this.bookings = new ArrayList<Booking>(bookings);
	}

	public List<String> getBookDates() {
		return bookDates;
	}

	public ArrayList<Booking> getBookings() {
		return bookings;
	}
}
