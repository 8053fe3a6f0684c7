/*
 * Drives the clinic-info screen under Robolectric: it opens the activity, waits for the clinic
 * record to load, changes the region and briefing, saves, then opens the screen again to check the
 * saved values come back. The text and pick helpers both act on the shared screen field, so open
 * must run before either of them. After the second open they read the new activity, not the one
 * that saved.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClinicInfoTest {
	/**
	 * Reassigned by every call to open, so the helpers always read the most recently opened
	 * activity.
	 */
	private ClinicInfoActivity screen;

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private ClinicInfoActivity open() {
		screen = Robolectric.buildActivity(ClinicInfoActivity.class).setup().get();
		// The hospital number is the load marker. Once it reads H0001 the other fields are taken
		// as filled, so the assertions that follow don't race the load.
		assertTrue(TestEnv.waitFor(() -> text(R.id.tv_hospital_num).equals("H0001")));
		return screen;
	}

	/** Opens a region button's list and picks the row with that text */
	private void pick(int button, String row) {
		screen.findViewById(button).performClick();
		// The picker is the newest dialog, and its first content child is taken as the ListView.
		// An older dialog left as the latest would be searched instead.
		ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < list.getCount(); i++)
			if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(row)) {
				// Position and id are both the matched index. Returning here means the
				// AssertionError below is reached only when no row matches.
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError(row + " not listed");
	}

	@Test
	public void loadPickRegionSaveAndReadBack() {
		TestEnv.login();
		open();
		assertEquals("欣悦口腔诊所", text(R.id.tv_hospital_name));
		assertEquals("010-65000001", text(R.id.tv_hospital_tel));
		assertEquals("北京市-北京市-朝阳区", text(R.id.tv_address));
		assertEquals("朝阳区", text(R.id.btn_county));

		screen.findViewById(R.id.iv_change_address).performClick();
		pick(R.id.btn_province, "广东省");
		// Choosing a province resets city and county to that province's first entries, as these
		// two checks show.
		assertEquals("广州市", text(R.id.btn_city));
		assertEquals("天河区", text(R.id.btn_county));
		pick(R.id.btn_city, "深圳市");
		assertEquals("南山区", text(R.id.btn_county));
		pick(R.id.btn_county, "福田区");
		screen.findViewById(R.id.iv_change_briefing).performClick();
		((EditText) screen.findViewById(R.id.et_change_briefing)).setText("种植与正畸");
		screen.findViewById(R.id.btn_save_my_clinic).performClick();
		// The save reply arrives asynchronously, so the test polls for the success toast instead
		// of reading it once.
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));

		open();
		assertEquals("广东省-深圳市-福田区", text(R.id.tv_address));
		assertEquals("种植与正畸", text(R.id.tv_briefing));
		assertEquals("欣悦口腔诊所", text(R.id.tv_hospital_name));
		// the loaded region preselects the lists: 广东省 is the first province, 深圳市 its second city
		pick(R.id.btn_county, "罗湖区");
	}

	@Test
	public void saveNeedsAName() {
		TestEnv.login();
		open();
		screen.findViewById(R.id.iv_change_hospital_name).performClick();
		((EditText) screen.findViewById(R.id.et_change_hospital_name)).setText("");
		screen.findViewById(R.id.btn_save_my_clinic).performClick();
		assertEquals("医院名称不能为空", ShadowToast.getTextOfLatestToast());
	}
}
