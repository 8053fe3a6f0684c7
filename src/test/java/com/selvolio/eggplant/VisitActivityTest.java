/*
 * Drives VisitActivity and VisitDetailActivity under Robolectric against the API reached through
 * RequestApi, and each test signs in with TestEnv.login first. The helpers page, items and
 * interview call getPatientInterviewList directly, so the tests can compare what the screens hold
 * with what the server returns for the same IsReturn filter and paging. The list test covers
 * filtering, searching, opening a row and load-more at the end of the list. The paging test feeds
 * replies straight into the activity's handler. The detail tests open a record in editable and in
 * read-only mode, and in editable mode save a change and read it back from the server.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvolio.eggplant.entity.Interview;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.network.RequestApi;
import com.selvolio.eggplant.util.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {
	/**
	 * Builds the PageSize, PageIndex and IsReturn parameters, all as strings, and returns the raw
	 * reply for items to unwrap; e.g. page("1", 4, 2) asks for the second page of four records
	 * with IsReturn "1".
	 */
	private static Object page(String isReturn, int size, int index) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("PageSize", "" + size);
		p.put("PageIndex", "" + index);
		p.put("IsReturn", isReturn);
		return new RequestApi().getPatientInterviewList(p);
	}

	private static List<Interview> items(Object reply) {
		// Casts the reply to ApiResponse and its payload to Page, so a reply of any other shape
		// fails the test with a ClassCastException.
		return ((Page) ((ApiResponse) reply).payload).getItems();
	}

	private static Interview interview(String isReturn, String id) {
		// Only the first 50 records of the filter are searched, so a record further down counts as
		// missing, and the AssertionError carries the id that was looked for.
		for (Interview i : items(page(isReturn, 50, 1))) {
			if (i.getId().equals(id)) {
				return i;
			}
		}
		throw new AssertionError(id);
	}

	private static void assertAll(List<?> visits, String isReturn) {
		// An empty list fails too, so this check cannot pass before any load has arrived.
		assertFalse(visits.isEmpty());
		for (Object v : visits) {
			assertEquals(isReturn, ((Interview) v).getIsReturn());
		}
	}

	@Test
	public void filterSearchAndRowOpenDetail() {
		TestEnv.login();
		VisitActivity a = Robolectric.buildActivity(VisitActivity.class).setup().get();
		// The default filter is expected to load records whose IsReturn is "1".
		assertTrue(TestEnv.waitFor(() -> !a.visits.isEmpty()));
		assertAll(a.visits, "1");

		a.findViewById(R.id.rbn_not_visit).performClick();
		// A non-empty list alone is not enough, because it may still hold the previous filter's
		// records, so the wait also checks the first record's flag.
		assertTrue(TestEnv.waitFor(() -> !a.visits.isEmpty() && "0".equals(((Interview) a.visits.get(0)).getIsReturn())));
		assertAll(a.visits, "0");
		// the search button keeps the filter
		Object before = a.visits;
		a.findViewById(R.id.iv_select_btn).performClick();
		assertTrue(TestEnv.waitFor(() -> a.visits != before));
		assertAll(a.visits, "0");

		((XListView) a.findViewById(R.id.lv_visit)).performItemClick(null, 2, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VisitDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(((Interview) a.visits.get(1)).getId(),
				((Interview) next.getParcelableExtra("interview")).getId());
		// The default of true makes this fail if the extra is missing; rows of this filter must
		// open with status false.
		assertFalse(next.getBooleanExtra("status", true));

		// one page only: load-more asks nothing
		a.onLoadMore();
		assertEquals("没有更多内容！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMoreAppendsAndRowsKeepTheirRecords() {
		TestEnv.login();
		VisitActivity a = Robolectric.buildActivity(VisitActivity.class).setup().get();
		TestEnv.waitFor(() -> !a.visits.isEmpty());
		// A message with what 0 is handled as a fresh first page, and after a four-record page the
		// test expects pageIndex 2.
		a.handler.dispatchMessage(Message.obtain(a.handler, 0, page("1", 4, 1)));
		assertEquals(2, a.pageIndex);
		Object second = page("1", 4, 2);
		// A message with what 1 is handled as an appended page; afterwards pageIndex must be 0 and
		// the list must hold the first four records followed by the second page's.
		a.handler.dispatchMessage(Message.obtain(a.handler, 1, second));
		assertEquals(0, a.pageIndex);
		// E.g. if the second page brings 3 records, visits must hold 7.
		assertEquals(4 + items(second).size(), a.visits.size());
		((XListView) a.findViewById(R.id.lv_visit)).performItemClick(null, 6, 6);
		Interview opened = shadowOf(a).getNextStartedActivity().getParcelableExtra("interview");
		assertEquals(items(second).get(1).getId(), opened.getId());
	}

	@Test
	public void detailLoadsCallsAndSaves() {
		TestEnv.login();
		// Record 713 must exist among the first 50 records with IsReturn "0" in the server's data.
		Interview visit = interview("0", "713");
		Intent intent = new Intent().putExtra("interview", visit).putExtra("status", false);
		VisitDetailActivity d = Robolectric.buildActivity(VisitDetailActivity.class, intent).setup().get();
		assertTrue(TestEnv.waitFor(() -> d.spinnerAdapter != null));
		Spinner doctors = d.findViewById(R.id.sp_doctor);
		// The server's data gives three doctors, and the record's own doctor must be preselected.
		assertEquals(3, doctors.getCount());
		assertEquals(visit.getDoctorName(), doctors.getSelectedItem());
		assertEquals(visit.getPatientName(), ((TextView) d.findViewById(R.id.tv_visit_patient_name)).getText().toString());

		d.findViewById(R.id.iv_tel).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		HashMap<String, String> code = new HashMap<String, String>();
		// The test relies on P0012 being the patient of record 713, so the dialled number is that
		// patient's Tel.
		code.put("PatientCode", "P0012");
		Patient patient = (Patient) ((ApiResponse) new RequestApi().getPatientDetail(code)).payload;
		assertEquals("tel:" + patient.getTel(), call.getDataString());

		// nanoTime makes the content differ from any earlier save, so reading it back proves that
		// this save happened.
		String content = "回访" + System.nanoTime();
		((EditText) d.findViewById(R.id.et_visit_content)).setText(content);
		// Picks item 1 if the current doctor is item 0 and item 0 otherwise, so the saved doctor
		// code always differs from the old one.
		int other = visit.getDoctorCode().equals(d.items.get(0).getKey()) ? 1 : 0;
		doctors.setSelection(other);
		TestEnv.waitFor(() -> true);
		d.findViewById(R.id.btn_save_visit).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		// Reads the record again from the server rather than trusting the activity's copy.
		Interview saved = interview("0", "713");
		assertEquals(content, saved.getContent());
		assertEquals(d.items.get(other).getKey(), saved.getDoctorCode());
	}

	@Test
	public void visitedRecordOpensReadOnly() {
		TestEnv.login();
		Interview visit = interview("1", "710");
		// With status true, the record must open read-only: the save button and the edit field are
		// hidden and the stored content is shown as text.
		Intent intent = new Intent().putExtra("interview", visit).putExtra("status", true);
		VisitDetailActivity d = Robolectric.buildActivity(VisitDetailActivity.class, intent).setup().get();
		assertEquals(View.GONE, d.findViewById(R.id.btn_save_visit).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.et_visit_content).getVisibility());
		assertEquals(visit.getContent(), ((TextView) d.findViewById(R.id.tv_visit_content)).getText().toString());
		assertEquals("已回访", ((TextView) d.findViewById(R.id.tv_visit_status)).getText().toString());
	}
}
