/*
 * Checks the first-run guide: the indicator dots follow the selected page, and the start button
 * opens login. A second launch goes to login by itself, without waiting for a click.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.selvolio.eggplant.view.ScrollLayout2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	@Test
	public void pagesMoveTheIndicatorAndStartOpensLogin() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ScrollLayout2 pages = guide.findViewById(R.id.ScrollLayout);
		LinearLayout dots = guide.findViewById(R.id.llayout);
		// The dot for the current page is disabled and the others enabled. Selecting page 1
		// therefore enables dot 0 and disables dot 1.
		assertFalse(dots.getChildAt(0).isEnabled());
		guide.onSelect(1);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());

		guide.findViewById(R.id.startBtn).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		// once shown, the guide goes straight to login
		ActivityController<GuideActivity> again = Robolectric.buildActivity(GuideActivity.class).setup();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
		// pages still belongs to the first activity, whose layout holds the three guide pages.
		assertEquals(3, pages.getChildCount());
	}
}
