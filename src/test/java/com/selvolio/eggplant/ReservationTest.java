/*
 * Covers making, viewing and editing reservations through screens that pass results to one
 * another. Robolectric does not launch child screens, so open captures the pending
 * start-for-result request, the test builds the child activity from that intent, acts on it, and
 * feeds its result code and intent back through receiveResult: 1001 for work content, 1002 for a
 * time and 1003 for a patient. Outcomes are checked by reading bookings back from the server,
 * through CalendarActivityTest.bookings or through the calendar screen. Names typed for new
 * patients carry a suffix from System.nanoTime, and the read-back looks for that exact name.
 */
package com.selvolio.eggplant;

import static com.selvolio.eggplant.CalendarActivityTest.bookings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selvolio.eggplant.entity.Booking;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.entity.WorkSchedule;
import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.network.RequestApi;
import com.selvolio.eggplant.util.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
	/**
	 * Builds an activity through its full lifecycle with the given intent, which may be null.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a view that starts a screen for a result, returns that request */
	private static IntentForResult open(Activity a, int id, Class<?> expected) {
		a.findViewById(id).performClick();
		// Null if the click started nothing for a result, in which case the next line throws
		// NullPointerException.
		IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(expected.getName(), request.intent.getComponent().getClassName());
		return request;
	}

	/** Picks a row of WorkContentActivity1 and hands the result back */
	private static void pickContent(Activity a, int id, int row) {
		// The request carries the seven work contents the parent screen loaded.
		IntentForResult request = open(a, id, WorkContentActivity1.class);
		assertEquals(7, request.intent.getParcelableArrayListExtra("workContent").size());
		WorkContentActivity1 w = start(WorkContentActivity1.class, request.intent);
		((ListView) w.findViewById(R.id.lv_work_content)).performItemClick(null, row, row);
		// A single row click finishes WorkContentActivity1 with result 1001.
		assertEquals(1001, shadowOf(w).getResultCode());
		// Delivers that result to the parent under the original request intent, as a return from
		// the child would.
		shadowOf(a).receiveResult(request.intent, 1001, shadowOf(w).getResultIntent());
	}

	@Test
	public void newPatientReservationShowsInTheCalendar() {
		TestEnv.login();
		AddReservationActivity add = start(AddReservationActivity.class, null);
		// Work contents load asynchronously, and pickContent needs them in the request.
		assertTrue(TestEnv.waitFor(() -> !add.workContents.isEmpty()));
		add.findViewById(R.id.btn_save_patient).performClick();
		// Saving an empty form fails on the name first.
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

		IntentForResult timeRequest = open(add, R.id.tv_time, SelectTimeActivity.class);
		// The time screen is offered durations of 0 to 3 hours and minutes in quarter steps.
		assertEquals(Arrays.asList("0", "1", "2", "3"), timeRequest.intent.getStringArrayListExtra("hours"));
		assertEquals(Arrays.asList("00", "15", "30", "45"), timeRequest.intent.getStringArrayListExtra("minutes"));
		SelectTimeActivity st = start(SelectTimeActivity.class, timeRequest.intent);
		DatePicker date = st.findViewById(R.id.datePicker);
		// past is yesterday, which the time screen must reject; day is the first of the month 14
		// months ahead, the month the calendar is moved to later.
		LocalDate past = LocalDate.now().minusDays(1), day = LocalDate.now().plusMonths(14).withDayOfMonth(1);
		date.updateDate(past.getYear(), past.getMonthValue() - 1, past.getDayOfMonth());
		st.findViewById(R.id.btn_save_time).performClick();
		assertEquals("预约时间不能为过去时间", ShadowToast.getTextOfLatestToast());
		// A rejected time leaves the screen open.
		assertFalse(st.isFinishing());
		date.updateDate(day.getYear(), day.getMonthValue() - 1, 1);
		TimePicker time = st.findViewById(R.id.timePicker);
		time.setHour(9);
		time.setMinute(5);
		((Spinner) st.findViewById(R.id.sp_hour)).setSelection(2);
		// The spinner's listener runs on the main looper, so the wait lets it record a duration of
		// 2 hours.
		TestEnv.waitFor(() -> "2".equals(st.pickedHour));
		st.findViewById(R.id.btn_save_time).performClick();
		assertEquals(1002, shadowOf(st).getResultCode());
		Intent picked = shadowOf(st).getResultIntent();
		assertEquals("2", picked.getStringExtra("hour"));
		shadowOf(add).receiveResult(timeRequest.intent, 1002, picked);

		pickContent(add, R.id.tv_content, 3);
		assertEquals("根管治疗", text(add, R.id.tv_content));
		// Suffix is nanoTime modulo 100000, giving a name unlikely to match one left by an earlier
		// run.
		String name = "新患者" + System.nanoTime() % 100000;
		((EditText) add.findViewById(R.id.et_patient_name)).setText(name);
		((EditText) add.findViewById(R.id.et_patient_tel)).setText("13700000001");
		// The woman button is later read back as sex 1.
		add.findViewById(R.id.rbn_woman).performClick();
		add.findViewById(R.id.btn_save_patient).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));

		// the calendar's next month starts on that day
		CalendarActivity1 c = start(CalendarActivity1.class, null);
		// Waits for the calendar's first load before moving the month.
		TestEnv.waitFor(() -> !c.planItems.isEmpty());
		// Setting the month before day and then pressing next month makes the screen load the
		// month of day.
		c.calendar.setYearMonth(day.minusMonths(1).getYear(), day.minusMonths(1).getMonthValue());
		c.findViewById(R.id.popupwindow_calendar_next_month).performClick();
		// The wait passes only once the first listed booking carries the new name.
		assertTrue(TestEnv.waitFor(() -> !c.planItems.isEmpty() && name.equals(((Booking) c.planItems.get(0)).getPatientName())));
		Booking booking = (Booking) c.planItems.get(0);
		assertEquals("根管治疗", booking.getAim());
		assertEquals("1", booking.getSex());
		// Start 9:05 comes from the time picker; end 11:05 is the start plus the 2-hour duration
		// from the spinner, minutes unchanged.
		assertEquals("9:05", booking.getStartHour() + ":" + booking.getStartMinute());
		assertEquals("11:05", booking.getEndHour() + ":" + booking.getEndMinute());
		assertTrue(c.bookDates.contains(day.toString()));
	}

	@Test
	public void oldPatientIsPickedFromTheSecondPage() {
		TestEnv.login();
		AddReservationActivity add = start(AddReservationActivity.class, null);
		add.findViewById(R.id.rbn_old_patient).performClick();
		// Choosing old patient starts the patient picker at once, with request code 1000.
		IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(1000, request.requestCode);
		SelectPatientActivity sp = start(SelectPatientActivity.class, request.intent);
		// The first page holds 10 patients, and onLoadMore must append more.
		assertTrue(TestEnv.waitFor(() -> sp.patients.size() == 10));
		sp.onLoadMore();
		assertTrue(TestEnv.waitFor(() -> sp.patients.size() > 10));
		int last = sp.patients.size();
		Patient patient = (Patient) sp.patients.get(last - 1);
		((XListView) sp.findViewById(R.id.lv_select_patient)).performItemClick(null, last, last);
		assertEquals(1003, shadowOf(sp).getResultCode());
		assertTrue(sp.isFinishing());
		shadowOf(add).receiveResult(request.intent, 1003, shadowOf(sp).getResultIntent());
		assertEquals(patient.getPatientName(), text(add, R.id.et_patient_name));
		assertEquals(patient.getTel(), text(add, R.id.et_patient_tel));
		// Sex 0 must check the man button; any other value must leave it unchecked.
		assertEquals(patient.getSex().equals("0"), ((RadioButton) add.findViewById(R.id.rbn_man)).isChecked());

		// back to a new patient: the booking is made for the one typed, not the one picked
		add.findViewById(R.id.rbn_new_patient).performClick();
		// Same nanoTime suffix as in the first test, so the read-back finds this booking's name.
		String name = "另一患者" + System.nanoTime() % 100000;
		((EditText) add.findViewById(R.id.et_patient_name)).setText(name);
		assertTrue(TestEnv.waitFor(() -> !add.workContents.isEmpty()));
		pickContent(add, R.id.tv_content, 1);
		LocalDate day = LocalDate.now().plusMonths(13);
		// Hands back a time without opening the time screen: start 08:00 thirteen months ahead,
		// duration 1 hour and 00 minutes.
		shadowOf(add).receiveResult(open(add, R.id.tv_time, SelectTimeActivity.class).intent, 1002,
				new Intent().putExtra("time", day + " 08:00").putExtra("hour", "1").putExtra("minute", "00"));
		add.findViewById(R.id.btn_save_patient).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		// Only the typed name is compared, against the first booking of that day.
		assertEquals(name, bookings(day).getBookings().get(0).getPatientName());
	}

	@Test
	public void reservationEditIsReadBack() {
		TestEnv.login();
		LocalDate day = LocalDate.now().plusDays(7);
		// The seeded booking a week ahead is expected to have id 907.
		Booking booking = bookings(day).getBookings().get(0);
		assertEquals("907", booking.getId());
		ViewReservationActivity v = start(ViewReservationActivity.class, new Intent().putExtra("booking", booking));
		assertTrue(TestEnv.waitFor(() -> !v.workContents.isEmpty()));
		assertEquals(booking.getAim(), text(v, R.id.et_add_content));
		assertEquals("成功预约", text(v, R.id.status));
		assertEquals(booking.getPatientName(), text(v, R.id.et_add_name));
		// The time field begins with the stored time, with its T replaced by a space.
		assertTrue(text(v, R.id.et_add_time).startsWith(booking.getTime().replace('T', ' ')));

		// a content-only edit keeps the loaded length
		pickContent(v, R.id.et_add_content, 1);
		v.findViewById(R.id.btn_save_reservation).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		Booking kept = bookings(day).getBookings().get(0);
		assertEquals("洁牙", kept.getAim());
		// Only the content changed, so the loaded 11:00-12:00 span is kept.
		assertEquals("11:00-12:00", kept.getStartHour() + ":" + kept.getStartMinute() + "-" + kept.getEndHour() + ":" + kept.getEndMinute());
		// Clears the last toast so the next wait needs a fresh success toast.
		ShadowToast.reset();

		pickContent(v, R.id.et_add_content, 4);
		IntentForResult timeRequest = open(v, R.id.et_add_time, SelectTimeActivity.class);
		// The edit screen offers the same four duration hours.
		assertEquals(4, timeRequest.intent.getStringArrayListExtra("hours").size());
		shadowOf(v).receiveResult(timeRequest.intent, 1002, new Intent().putExtra("time", day + " 15:15")
				.putExtra("hour", "2").putExtra("minute", "30"));
		v.findViewById(R.id.btn_save_reservation).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		Booking saved = bookings(day).getBookings().get(0);
		assertEquals("拔牙", saved.getAim());
		// The end is 15:15 plus 2 hours 30 minutes, giving 17:45.
		assertEquals("15:15-17:45", saved.getStartHour() + ":" + saved.getStartMinute() + "-" + saved.getEndHour() + ":" + saved.getEndMinute());
	}

	@Test
	public void multiSelectReturnsTheChosenContents() {
		TestEnv.login();
		// Calls the API directly for the form whose work contents the multi-select screen takes.
		WorkSchedule form = (WorkSchedule) ((ApiResponse) new RequestApi().getCreatePatient(new HashMap())).payload;
		WorkContentActivity w = start(WorkContentActivity.class, new Intent().putExtra("workContent", form.getWorkContents()));
		ListView list = w.findViewById(R.id.lv_work_content);
		// Rows 1 and 3 are clicked; saving returns their names joined by a comma in row order.
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 3, 3);
		w.findViewById(R.id.btn_save_content).performClick();
		assertEquals(1001, shadowOf(w).getResultCode());
		assertEquals("洁牙,根管治疗", shadowOf(w).getResultIntent().getStringExtra("content"));
	}
}
