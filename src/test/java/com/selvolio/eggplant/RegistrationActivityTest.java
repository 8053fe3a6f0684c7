/*
 * Exercises the registration screen: the phone check, the SMS code flow, the two-panel form, and
 * the province, city and county pickers, all against the in-process server. open starts the
 * server, builds the activity and confirms the key-error dialog the screen raises. pick opens a
 * picker dialog, clicks a row and reports how many rows the list held, which ties each picker's
 * contents to the choice above it. The LocationManager singleton is shared state: locate installs
 * a fixed position before a screen opens, and tearDown clears it after every test.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.selvolio.eggplant.stub.ClinicServer;
import com.tencent.util.callback.Location;
import com.tencent.util.callback.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
	/**
	 * Screen opened last by open; text, type and pick all read it.
	 */
	private RegistrationActivity reg;

	@After
	public void tearDown() {
		// Clears any location set by locate so a later test does not start with it.
		LocationManager.getInstance(null).setLocation(null);
	}

	private RegistrationActivity open() {
		// Points the API settings at the in-process server before the screen sends its first
		// request.
		TestEnv.server();
		reg = Robolectric.buildActivity(RegistrationActivity.class, new Intent().putExtra("IP", "127.0.0.1")).setup().get();
		// the manifest carries no key: the check stays in force and its dialog is left open
		assertEquals("错误的key", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		return reg;
	}

	private String text(int id) {
		// Picker buttons show the chosen region as their text.
		return ((Button) reg.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((EditText) reg.findViewById(id)).setText(text);
	}

	/** Opens a region picker and picks a row; returns how many rows it offered. */
	private int pick(int button, int position) {
		reg.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's content view holds the ListView as its first child; the cast fails if the
		// picker's layout differs.
		ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(null, position, position);
		// Picking a row must close the dialog.
		assertFalse(dialog.isShowing());
		return list.getAdapter().getCount();
	}

	@Test
	public void verifiedPhoneRegistersAndKeepsTheSession() {
		ClinicServer server = TestEnv.server();
		open();
		Button codeButton = reg.findViewById(R.id.btn_verification_code);
		type(R.id.et_tel_phone, TestEnv.USER);
		// Typing a number that is already registered yields this toast and leaves the code button
		// disabled.
		assertTrue(TestEnv.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(codeButton.isEnabled());

		String tel = "13712340001";
		type(R.id.et_tel_phone, tel);
		// An unused number enables the button once the check returns.
		assertTrue(TestEnv.waitFor(codeButton::isEnabled));
		codeButton.performClick();
		// The server records each SMS code it sends, and the test later types that code back.
		assertTrue(TestEnv.waitFor(() -> server.lastSmsCode(tel) != null));
		assertFalse(codeButton.isEnabled());
		// After sending, the button shows a countdown whose label ends in the seconds unit.
		assertTrue(codeButton.getText().toString().endsWith("秒"));
		// the second panel opens only for a verified phone
		reg.findViewById(R.id.btn_registration).performClick();
		// Before the code is verified, the next-step button leaves the second panel hidden.
		assertEquals(View.GONE, reg.findViewById(R.id.lly_registration2).getVisibility());
		type(R.id.et_verification_code, server.lastSmsCode(tel));
		// A correct code disables the phone field, which the test takes as the sign that
		// verification passed.
		assertTrue(TestEnv.waitFor(() -> !reg.findViewById(R.id.et_tel_phone).isEnabled()));
		reg.findViewById(R.id.btn_registration).performClick();
		assertEquals(View.VISIBLE, reg.findViewById(R.id.lly_registration2).getVisibility());
		assertEquals(View.GONE, reg.findViewById(R.id.lly_registration1).getVisibility());

		reg.findViewById(R.id.btn_registration1).performClick();
		// The second panel checks hospital name before password, reporting one missing field per
		// click.
		assertEquals("医院名称不能为空", ShadowToast.getTextOfLatestToast());
		type(R.id.et_hospital_name, "新芽口腔诊所");
		reg.findViewById(R.id.btn_registration1).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(R.id.et_password, "abc123");
		reg.findViewById(R.id.btn_registration1).performClick();
		ExitApplication session = ExitApplication.getInstance();
		assertTrue(TestEnv.waitFor(() -> session.getUserInfo() != null));
		assertEquals(tel, session.getUserInfo().getTel());
		// The session's uid must equal the id of the worker returned by registration.
		assertEquals(session.getUserInfo().getId(), session.getUid());
		assertTrue(session.getAccessToken().length() > 8);
		// The phone becomes the saved username, while no password is stored.
		assertEquals(tel, reg.getSharedPreferences("askdoctor", 0).getString("username", null));
		assertNull(reg.getSharedPreferences("askdoctor", 0).getString("password", null));
		// the new account signs in on the chat server and the tabs open
		assertTrue(TestEnv.waitFor(() -> {
			Intent next = shadowOf(reg).peekNextStartedActivity();
			return next != null && MainTabActivity.class.getName().equals(next.getComponent().getClassName());
		}));
	}

	@Test
	public void regionPickersFollowEachOther() {
		open();
		// Row 1 of the five provinces sets the province and resets the county to that region's
		// first district; the city picker then offers a single row.
		assertEquals(5, pick(R.id.btn_province, 1));
		assertEquals("北京市", text(R.id.btn_province));
		assertEquals("东城区", text(R.id.btn_county));
		assertEquals(1, pick(R.id.btn_city, 0));
		// Row 2 of the four counties becomes the county text.
		assertEquals(4, pick(R.id.btn_county, 2));
		assertEquals("朝阳区", text(R.id.btn_county));

		// Changing province reloads the cities: the new province offers three, and picking row 1
		// resets the county to that city's first district.
		pick(R.id.btn_province, 2);
		assertEquals(3, pick(R.id.btn_city, 1));
		assertEquals("宁波市", text(R.id.btn_city));
		assertEquals("海曙区", text(R.id.btn_county));
	}

	/**
	 * Installs a fixed Location in the LocationManager singleton, answering only the three region
	 * getters.
	 */
	private static void locate(String province, String city, String county) {
		LocationManager.getInstance(null).setLocation(new Location() {
			public String getProvince() {
				return province;
			}

			public String getCity() {
				return city;
			}

			public String getDistrict() {
				return county;
			}
		});
	}

	@Test
	public void locatedAddressFillsTheButtonsAndPickers() {
		locate("浙江省", "宁波市", "鄞州区");
		open();
		// The located region fills all three buttons after opening; the wait covers a fill that
		// happens asynchronously.
		assertTrue(TestEnv.waitFor(() -> "浙江省".equals(text(R.id.btn_province))));
		assertEquals("宁波市", text(R.id.btn_city));
		assertEquals("鄞州区", text(R.id.btn_county));
		// The county list is that of the located city and holds two rows.
		assertEquals(2, pick(R.id.btn_county, 0));
		assertEquals("海曙区", text(R.id.btn_county));

		// 温州市 picked, then 下一步 locates again in 四川省, in a city its list lacks
		pick(R.id.btn_city, 2);
		locate("四川省", "乐山市", "市中区");
		// Pressing the next-step button locates again, and the province button follows the new
		// position.
		reg.findViewById(R.id.btn_registration).performClick();
		assertTrue(TestEnv.waitFor(() -> "四川省".equals(text(R.id.btn_province))));
		// Although the located city is missing from that province's list, the county picker still
		// offers three rows.
		assertEquals(3, pick(R.id.btn_county, 0));
	}
}
