/*
 * Checks the statistics screen: each period tab reloads a single chart view into the lly_property
 * container and fills the figure text views, while a failed request leaves both empty. The tab
 * helper clicks a tab, waits until the container holds exactly one child that differs from the one
 * shown before, checks the figures are filled, and returns the income as a number so the test can
 * compare periods.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lib.widget.WidgetTracker;

@RunWith(RobolectricTestRunner.class)
public class PropertyTest {
	/**
	 * Activity built by each test; tab and text read their views from it.
	 */
	private PropertyActivity screen;

	private double tab(int id) {
		LinearLayout chart = screen.findViewById(R.id.lly_property);
		// Kept so the wait can tell a newly loaded chart from the one already shown.
		View before = chart.getChildAt(0);
		// An id of 0 means no click: the caller only waits for the chart the screen loads on
		// opening.
		if (id != 0)
			screen.findViewById(id).performClick();
		// With id 0 a single child suffices; otherwise the child must also differ from before, so
		// a stale chart cannot pass.
		assertTrue(TestEnv.waitFor(() -> chart.getChildCount() == 1 && (id == 0 || chart.getChildAt(0) != before)));
		assertTrue(chart.getChildAt(0) instanceof WidgetTracker);
		for (int figure : new int[] { R.id.tv_treatment, R.id.tv_Consumption, R.id.tv_ReservationRate, R.id.tv_ReferralRate })
			assertTrue(text(figure).length() > 0);
		// An empty or non-numeric income text throws NumberFormatException, failing the test.
		return Double.parseDouble(text(R.id.tv_income));
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsShowTheirFiguresAndChart() {
		TestEnv.login();
		screen = Robolectric.buildActivity(PropertyActivity.class).setup().get();
		double today = tab(0);
		assertEquals("1130.00", text(R.id.tv_income)); // W001's payments of today in the seed
		assertEquals("565.00", text(R.id.tv_Consumption));
		double week = tab(R.id.tv_week);
		assertEquals(screen.getResources().getColor(R.color.title_select), ((TextView) screen.findViewById(R.id.tv_week)).getCurrentTextColor());
		assertEquals(screen.getResources().getColor(R.color.title_nuselect), ((TextView) screen.findViewById(R.id.tv_today)).getCurrentTextColor());
		double month = tab(R.id.tv_month);
		double all = tab(R.id.tv_all);
		// Each longer period takes in the shorter ones, so income may not drop from today to week
		// or month or from month to all, and all must be strictly above today.
		assertTrue(today <= week && today <= month && month <= all && all > today);
		// Going back to today must give the same income as on opening, within 0.001.
		assertEquals(today, tab(R.id.tv_today), 0.001);
	}

	@Test
	public void failedRequestLeavesTheScreenUp() {
		TestEnv.login();
		ExitApplication.getInstance().setUid("0"); // a UID the server does not know
		screen = Robolectric.buildActivity(PropertyActivity.class).setup().get();
		assertTrue(TestEnv.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
		// Nothing was filled: income stays empty and no chart view was added.
		assertEquals("", text(R.id.tv_income));
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.lly_property)).getChildCount());
	}
}
