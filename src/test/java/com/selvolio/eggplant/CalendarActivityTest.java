/*
 * Runs the calendar activities under Robolectric after TestEnv.login and compares their planItems
 * with booking ids fetched directly through RequestApi with the same date, so expectations come
 * from live server data. tap converts a date into a touch point inside KCalendar's grid, and
 * opensBooking checks that a row click starts ViewReservationActivity with that booking.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.entity.Booking;
import com.selvolio.eggplant.entity.BookingList;
import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.network.RequestApi;
import com.selvolio.eggplant.view.KCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
	/** The bookings of a day as the API gives them */
	static BookingList bookings(LocalDate day) {
		// First page of 20, asking for list and dates; LocalDate.toString gives the ISO form such
		// as "2016-01-31".
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("PageSize", "20");
		p.put("PageIndex", "1");
		p.put("IsGetList", "true");
		p.put("IsGetDate", "true");
		p.put("Date", day.toString());
		return (BookingList) ((ApiResponse) new RequestApi().getPatientBookingList(p)).payload;
	}

	static List<String> ids(List<?> bookings) {
		List<String> ids = new ArrayList<String>();
		for (Object b : bookings) {
			ids.add(((Booking) b).getId());
		}
		return ids;
	}

	/** Taps a day of the month the calendar shows */
	static void tap(KCalendar calendar, LocalDate day) {
		// getValue is Monday 1 to Sunday 7; %7 makes Sunday 0 like KCalendar's Sunday-first
		// columns. A month starting Wednesday (3), day 10: 3 + 9 = 12.
		int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
		// Cell 12 is column 5, row 1; 0.5 centres the column and the extra 1 skips the week-name
		// row, so y is 2.5 row heights.
		float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7, y = (cell / 7 + 1.5f) * calendar.getHeight() / 7;
		long now = SystemClock.uptimeMillis();
		// Only ACTION_UP is sent, since KCalendar acts on the lift alone.
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void opensBooking(Activity a, ListView plan, List<?> items) {
		plan.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewReservationActivity.class.getName(), next.getComponent().getClassName());
		// The started intent must carry the first item under "booking", with the same id.
		assertEquals(((Booking) items.get(0)).getId(), ((Booking) next.getParcelableExtra("booking")).getId());
	}

	@Test
	public void todayDayTapMonthChangeAndRow() {
		TestEnv.login();
		LocalDate today = LocalDate.now();
		CalendarActivity1 c = Robolectric.buildActivity(CalendarActivity1.class).setup().get();
		List<String> expected = ids(bookings(today).getBookings());
		// The server must hold at least three bookings for today, so adapter row 1 exists.
		assertTrue(expected.size() >= 3);
		assertTrue(TestEnv.waitFor(() -> ids(c.planItems).equals(expected)));
		// Booked dates are kept as ISO day strings.
		assertTrue(c.bookDates.contains(today.toString()));
		assertEquals("成功预约", ((TextView) c.planAdapter.getView(1, null, null).findViewById(R.id.status)).getText().toString());

		// another day of this month with bookings
		LocalDate other = today.plusDays(1).getMonth() == today.getMonth() ? today.plusDays(1) : today.minusDays(2);
		List<String> ofOther = ids(bookings(other).getBookings());
		tap(c.calendar, other);
		assertTrue(TestEnv.waitFor(() -> ids(c.planItems).equals(ofOther)));
		opensBooking(c, (ListView) c.findViewById(R.id.lv_plan), c.planItems);

		// KCalendar reports day 1 when the month moves, so next month's 1st is expected.
		LocalDate next = today.plusMonths(1).withDayOfMonth(1);
		// Compared by reference: a finished load must install a new list object.
		Object before = c.planItems;
		c.findViewById(R.id.popupwindow_calendar_next_month).performClick();
		// E.g. "2016年2月".
		assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", c.monthText.getText().toString());
		assertTrue(TestEnv.waitFor(() -> c.planItems != before));
		assertEquals(ids(bookings(next).getBookings()), ids(c.planItems));

		c.onBackPressed();
		// Back shows a dialog instead of closing at once.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void pagedMonthViewLoadsTodaysBookings() {
		TestEnv.login();
		// The other calendar activity must load today's bookings in the same order and open the
		// first one.
		CalendarActivity c = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		List<String> expected = ids(bookings(LocalDate.now()).getBookings());
		assertTrue(TestEnv.waitFor(() -> ids(c.planItems).equals(expected)));
		opensBooking(c, (ListView) c.findViewById(R.id.lv_plan), c.planItems);
	}
}
