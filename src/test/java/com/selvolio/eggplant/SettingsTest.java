/*
 * Checks the settings screen's navigation rows, its version check, the two web pages it leads to
 * and a plain back button. rowsOpenTheirScreens pairs each row id with the activity class at the
 * same index and checks the next started intent after each click. The update test first expects
 * the up-to-date toast, then lowers the installed versionCode to 0 through the package manager
 * shadow so the server's version counts as newer and the offer dialog appears.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void rowsOpenTheirScreens() {
		TestEnv.login();
		MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		// rows and opens must keep the same length and order, index i of one matching index i of
		// the other.
		int[] rows = { R.id.rl_my_info, R.id.rl_my_scan, R.id.rl_clinic_info, R.id.rl_my_message,
				R.id.rl_change_password, R.id.rl_terms_of_sevice, R.id.rl_above };
		Class<?>[] opens = { MyInfoActivity.class, MyQRCode.class, ClinicInfoActivity.class, MyMessageActivity.class,
				ChangePasswordActivity.class, TermsOfServiceActivity.class, AboutActivity.class };
		for (int i = 0; i < rows.length; i++) {
			screen.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is matched
			// against its own start.
			assertEquals(opens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void updateCheckSaysUpToDateOrOffersTheNewVersion() {
		// Only the server is set up; the version check runs without a login.
		TestEnv.server();
		MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		screen.findViewById(R.id.rl_check_update).performClick();
		assertTrue(TestEnv.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast())));
		// When the version is current, no offer dialog is raised.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// an older install: the server's version 1 is newer
		shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(screen.getPackageName()).versionCode = 0;
		screen.findViewById(R.id.rl_check_update).performClick();
		assertTrue(TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 以后再说
		// Declining must close the offer.
		assertTrue(TestEnv.waitFor(() -> !offer.isShowing()));
	}

	@Test
	public void aboutAndTermsShowTheirPages() throws Exception {
		for (Class<? extends Activity> type : new Class[] { AboutActivity.class, TermsOfServiceActivity.class }) {
			Activity page = Robolectric.buildActivity(type).setup().get();
			String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
			assertEquals(type == AboutActivity.class ? "file:///android_asset/about.html" : "file:///android_asset/service.html", url);
			assertNotNull(page.getAssets().open(url.substring(22)));
			page.findViewById(R.id.btn_back).performClick();
			// Back must finish the page.
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void checkUpdateScreenBackFinishes() {
		// Built with neither login nor server.
		Activity screen = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
