/*
 * Checks the main screen. The three radio buttons switch which activity the current tab hosts, and
 * each workbench tile starts its own screen. shown uses Robolectric shadows to read the launch
 * intent behind the current tab spec.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.selvolio.eggplant.notice.MyNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
	/** The screen the current tab hosts. */
	private static String shown(TabHost tabs) {
		return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void radioButtonsSwitchTheThreeTabs() {
		TestEnv.login();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals(WorkbenchActivity.class.getName(), shown(tabs));
		main.findViewById(R.id.rb_calendar).performClick();
		assertEquals(CalendarActivity1.class.getName(), shown(tabs));
		main.findViewById(R.id.rb_info).performClick();
		assertEquals(MySettingActivity.class.getName(), shown(tabs));
		main.findViewById(R.id.rb_work).performClick();
		assertEquals(WorkbenchActivity.class.getName(), shown(tabs));
	}

	@Test
	public void workbenchTilesOpenTheirScreens() {
		WorkbenchActivity bench = Robolectric.buildActivity(WorkbenchActivity.class).setup().get();
		// tiles and screens are parallel arrays: the tile at index i must start the screen at
		// index i. A new tile needs its screen added at the same index.
		int[] tiles = { R.id.ll_reservation, R.id.ll_patient, R.id.ll_property, R.id.ll_visit, R.id.ll_machining,
				R.id.ll_msg, R.id.ll_notice };
		Class<?>[] screens = { AddReservationActivity.class, PatientActivity.class, PropertyActivity.class,
				VisitActivity.class, MachiningActivity.class, MsgActivity.class, MyNoticeActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			bench.findViewById(tiles[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(bench).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
