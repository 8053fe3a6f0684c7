/*
 * Tests the patient detail screen's tabs: person, cases, consumption, images and visits. Before
 * each test it logs in, searches the patient list for 陈晓's phone number and follows that row's
 * intent. tab taps a tab header, then waits until that tab's list adapter reaches the given count,
 * with header and footer included.
 */
package com.selvolio.eggplant;

import static com.selvolio.eggplant.PatientActivityTest.footer;
import static com.selvolio.eggplant.PatientActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.adapter.ConsumeAdapter;
import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.Cost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PatientDetailActivityTest {
	private PatientDetailActivity screen;

	/** Opens 陈晓 (P0001) from the patient list, as a user does. */
	@Before
	public void openFromTheList() {
		TestEnv.login();
		PatientActivity list = PatientActivityTest.search(
				Robolectric.buildActivity(PatientActivity.class).setup().get(), "13900000001");
		((ListView) list.findViewById(R.id.lv_patient)).performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		// The screen is built from the intent the list started, so it receives the same patient
		// extra that PatientActivity sends.
		screen = Robolectric.buildActivity(PatientDetailActivity.class, next).setup().get();
	}

	private String shown(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private ListView tab(int tab, int list, int rows) {
		screen.findViewById(tab).performClick();
		ListView view = screen.findViewById(list);
		assertTrue(TestEnv.waitFor(() -> view.getAdapter().getCount() == rows));
		return view;
	}

	@Test
	public void personShowsThePatientAndHisCaseCount() {
		assertEquals("陈晓", shown(R.id.tv_patient_name));
		assertEquals("13900000001", shown(R.id.tv_tel));
		assertEquals("女", shown(R.id.tv_sex));
		// The case count arrives after the screen opens, so the test waits for it.
		assertTrue(TestEnv.waitFor(() -> shown(R.id.tv_doctor_num).equals("2")));
	}

	@Test
	public void casesEndAndARowOpensItsItems() {
		// Four rows are two cases plus header and footer.
		ListView cases = tab(R.id.tv_case, R.id.lv_case, 4);
		assertEquals("复诊", text(cases, 1, R.id.diagnosis_status));
		assertEquals("初诊", text(cases, 2, R.id.diagnosis_status));
		footer(cases).performClick();
		assertEquals("没有更多内容！", ShadowToast.getTextOfLatestToast());

		cases.performItemClick(null, 0, 0);
		// A header click leaves the case detail panel hidden. Clicking a case row shows the panel
		// and loads that case.
		assertEquals(View.GONE, screen.findViewById(R.id.lly_case_item).getVisibility());
		cases.performItemClick(null, 2, 2);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lly_case_item).getVisibility());
		assertTrue(TestEnv.waitFor(() -> shown(R.id.tv_main).equals("右下后牙冷热刺激痛两周")));
		assertEquals("初诊", shown(R.id.tv_case_item_status));
		assertEquals("46深龋", shown(R.id.medicalHistory));
		for (int id : new int[] { R.id.lly_check, R.id.lly_xcheck, R.id.lly_Diagnosis, R.id.lly_Diagnosis1, R.id.lly_Treat }) {
			// Each of these sections must show exactly one entry for this case.
			assertEquals(1, ((LinearLayout) screen.findViewById(id)).getChildCount());
		}
		// 46,47: the lower left quadrant holds 6 and 7, with the finding below
		LinearLayout check = (LinearLayout) ((LinearLayout) screen.findViewById(R.id.lly_check)).getChildAt(0);
		// In an entry, child 1 is a row whose second child lists the tooth positions, and child 2
		// is the finding. Here 46,47 is shown as 6,7.
		assertEquals("6,7", ((TextView) ((LinearLayout) check.getChildAt(1)).getChildAt(1)).getText().toString());
		assertEquals("46远中深龋，探痛，冷测敏感", ((TextView) check.getChildAt(2)).getText().toString());
		// a single position, "46", is shown too
		LinearLayout xcheck = (LinearLayout) ((LinearLayout) screen.findViewById(R.id.lly_xcheck)).getChildAt(0);
		// A single position is shown the same way, so 46 is shown as 6.
		assertEquals("6", ((TextView) ((LinearLayout) xcheck.getChildAt(1)).getChildAt(1)).getText().toString());
	}

	@Test
	public void consumptionShowsItsRowsAndTotal() {
		ListView list = tab(R.id.tv_consume, R.id.lv_consume, 5);
		// The total is checked as text, with two decimals.
		assertEquals("1080.00", shown(R.id.tv_consume_all));
		assertEquals("陈晓", shown(R.id.tv_consume_person));

		// a row reused for a cost with no pay price and no time shows neither of the previous cost's
		View row = list.getAdapter().getView(1, null, list);
		// A separate adapter gets one Cost. Passing the row just built as convertView makes the
		// adapter reuse it, as a list does when scrolling.
		ConsumeAdapter bare = new ConsumeAdapter(screen);
		Cost cost = new Cost();
		// The pay price is the string null and the time is never set. The old row's texts must
		// both be cleared to empty.
		cost.setPayPrice("null");
		bare.setItems(new ArrayList(Arrays.asList(cost)));
		bare.getView(0, row, list);
		assertEquals("", ((TextView) row.findViewById(R.id.consume)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.consume_time)).getText().toString());
	}

	@Test
	public void anImageOpensTheViewerWhichShowsIt() {
		ListView pics = tab(R.id.tv_pic, R.id.list, 4);
		View row = pics.getAdapter().getView(1, null, pics);
		row.findViewById(R.id.row_icon).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
		// The viewer's URL is the image path appended to ApiConfig.manageUrl.
		assertEquals(ApiConfig.manageUrl + "/img/photo.png", next.getStringExtra("url"));

		ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, next).setup().get();
		ImageView image = viewer.findViewById(R.id.imageView1);
		// The viewer loads the image asynchronously, so the test waits for a drawable.
		assertTrue(TestEnv.waitFor(() -> image.getDrawable() != null));
	}

	@Test
	public void visitsShowTheirStatus() {
		ListView visits = tab(R.id.tv_visit, R.id.lv_patient_visit, 4);
		// Each visit row turns its visit state into the 未回访 or 已回访 label.
		assertEquals("未回访", text(visits, 1, R.id.visit_status));
		assertEquals("已回访", text(visits, 2, R.id.visit_status));
	}
}
