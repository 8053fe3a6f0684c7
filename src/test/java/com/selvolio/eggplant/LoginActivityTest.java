/*
 * Exercises the login screen: field checks, a rejected and an accepted sign-in, the version check
 * and the offline warning. setUp calls TestEnv.server before each test so the login requests are
 * answered. enter fills both fields and taps login. started only peeks at the next started
 * activity without removing it, so waitFor can call it again and again.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestEnv.server();
	}

	private static void enter(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.userName)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
	}

	private static boolean started(android.app.Activity from, Class<?> target) {
		Intent next = shadowOf(from).peekNextStartedActivity();
		// The null checks cover two cases: nothing has been started yet, or the intent has no
		// component.
		return next != null && next.getComponent() != null && target.getName().equals(next.getComponent().getClassName());
	}

	@Test
	public void loginKeepsTheSessionAndOpensTheTabs() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		enter(login, "", "x");
		// Read without waiting: an empty user name is refused before any request is sent, and the
		// empty-password case below is refused the same way.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		enter(login, TestEnv.USER, "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		enter(login, TestEnv.USER, "654321");
		assertTrue(TestEnv.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		// A wrong password leaves the session with no user info.
		assertNull(ExitApplication.getInstance().getUserInfo());

		enter(login, TestEnv.USER, TestEnv.PASSWORD);
		ExitApplication session = ExitApplication.getInstance();
		assertTrue(TestEnv.waitFor(() -> session.getUserInfo() != null));
		assertEquals("10001", session.getUid());
		assertEquals("10001", session.getUserInfo().getId());
		assertTrue(session.getAccessToken().length() > 8);
		assertEquals(TestEnv.PASSWORD, session.getPassword());
		// The password is kept in the session but is not written to the askdoctor preferences.
		assertNull(login.getSharedPreferences("askdoctor", 0).getString("password", null));
		// task.LoginTask signs in on the chat server, then opens the tabs
		assertTrue(TestEnv.waitFor(() -> started(login, MainTabActivity.class)));
		assertTrue(login.isFinishing());
	}

	@Test
	public void versionCheck() {
		MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		settings.findViewById(R.id.rl_check_update).performClick();
		assertTrue(TestEnv.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast())));

		// Setting the installed version code to 0 makes the server's version newer, so a new login
		// screen shows the update dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertTrue(TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals(app.getString(R.string.soft_update_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void offlineWarnsAndOpensWifiSettings() {
		// With no active network, the warning dialog appears as soon as the screen is built, and a
		// login tap only shows a toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络不可用，请检查您的系统设置！", shadowOf(warning).getMessage().toString());
		enter(login, TestEnv.USER, TestEnv.PASSWORD);
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

		warning.dismiss();
		// Dismissing the warning opens the Wi-Fi settings and finishes the screen. The wait's
		// result is ignored because the asserts below check the same things.
		TestEnv.waitFor(() -> login.isFinishing());
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(login).getNextStartedActivity().getAction());
		assertTrue(login.isFinishing());
	}
}
