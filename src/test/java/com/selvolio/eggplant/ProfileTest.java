/*
 * Drives the profile, password and QR-code screens under Robolectric against the in-process API
 * server, reading outcomes from the latest toast and from the session object that a login fills.
 * Each write test logs in through TestEnv.login, builds the activity into the shared static screen
 * field, types into its fields with type and presses a save button with save, which blocks until a
 * toast appears. Because type and save read screen, each test must build its activity before
 * calling them. Logging in again reloads the session from the server, so the checks that follow
 * prove an edit was stored remotely and not only in memory.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.Worker;
import com.selvolio.eggplant.service.XmppConnectionManager;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Writes go to staff 10003 王芳 (13800000003), whom the other tests leave alone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Phone number of the account the write tests sign in as, used both for login and for the
	 * telephone field check.
	 */
	private static final String TEL = "13800000003";

	/** Logs in as TestEnv.login does; false when the server refuses the password */
	private static boolean login(String password) {
		// A null summary from TestEnv.login means the server refused the credentials; the password
		// test relies on this to prove the old password stopped working.
		return TestEnv.login(TEL, password) != null;
	}

	/**
	 * Activity under test, reassigned by each test before type or save run; static because those
	 * helpers are static.
	 */
	private static Activity screen;

	/**
	 * Replaces the whole text of a field on the current screen; the id must belong to an EditText
	 * or the cast throws ClassCastException.
	 */
	private static void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Returns the toast raised by the click. The toast record is reset first, so a toast from an
	 * earlier click cannot satisfy the wait. If none appears within the wait limit the result is
	 * null, and the caller's assertEquals fails.
	 */
	private static String save(int button) {
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void myInfoSavesToServerAndSession() throws Exception {
		assertTrue(login("123456"));
		XMPPConnection chat = XmppConnectionManager.getInstance().connectDefault(); // the card update needs a signed-in chat connection
		chat.connect();
		// Signs in on the chat connection with the staff number and the same password as the API
		// login.
		chat.login("10003", "123456");
		screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		assertEquals("王芳", ((TextView) screen.findViewById(R.id.tv_login_name)).getText().toString());
		assertEquals(TEL, ((TextView) screen.findViewById(R.id.tv_tel)).getText().toString());
		screen.findViewById(R.id.iv_change_office).performClick();
		screen.findViewById(R.id.iv_change_email).performClick();
		type(R.id.et_change_office, "主管护师");
		type(R.id.et_change_email, "wangf@example.com");
		assertEquals("保存成功", save(R.id.btn_save_my_info));
		// The session copy must already hold the new title right after saving, before any reload.
		assertEquals("主管护师", ExitApplication.getInstance().getUserInfo().getJobTitle());
		// Logging in again replaces the session's Worker with the server's copy, so the checks
		// below read what the server stored.
		assertTrue(login("123456"));
		Worker stored = ExitApplication.getInstance().getUserInfo();
		assertEquals("主管护师", stored.getJobTitle());
		assertEquals("wangf@example.com", stored.getEmail());
		assertEquals("王芳", stored.getWorkerName());
	}

	@Test
	public void changePasswordChecksThenChanges() {
		assertTrue(login("123456"));
		screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// Each row holds old password, new password, confirmation and expected toast. Rows run in
		// order on one screen: the empty-field and mismatch checks first, then the wrong old
		// password, and only the last row really changes the password to 654321.
		String[][] cases = { { "", "654321", "654321", "原密码不能为空" }, { "123456", "", "654321", "新密码不能为空" },
				{ "123456", "654321", "", "确认新密码不能为空" }, { "123456", "123456", "123456", "新密码不能和原密码相同" },
				{ "123456", "654321", "654320", "两次新密码不相同" }, { "12345", "654321", "654321", "原密码不对" },
				{ "123456", "654321", "654321", "保存成功" } };
		for (String[] c : cases) {
			type(R.id.et_old_password, c[0]);
			type(R.id.et_new_password, c[1]);
			type(R.id.et_new_password_again, c[2]);
			assertEquals(c[3], save(R.id.btn_save_password));
		}
		// The old password must now be refused and the new one accepted.
		assertTrue(!login("123456"));
		assertTrue(login("654321"));
		// back to the seed's password, through the screen again
		screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(R.id.et_old_password, "654321");
		type(R.id.et_new_password, "123456");
		type(R.id.et_new_password_again, "123456");
		assertEquals("保存成功", save(R.id.btn_save_password));
		// Confirms the restore worked, leaving the account at the password the other tests log in
		// with.
		assertTrue(login("123456"));
	}

	@Test
	public void qrCodeShownAndCopied() {
		// Logs in as the default account, whose name and phone the clipboard check expects.
		TestEnv.login();
		screen = Robolectric.buildActivity(MyQRCode.class).setup().get();
		BitmapDrawable qr = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr)).getDrawable();
		assertEquals(300, qr.getBitmap().getWidth());
		screen.findViewById(R.id.btn_copy_qr).performClick();
		// The toast is read without a reset or a wait, so the copy click must raise it
		// synchronously.
		assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the management root URL followed directly by the account's name, a
		// comma and its phone number.
		assertEquals(ApiConfig.manageUrl + "张明,13800000001", clip.getText().toString());
		screen.findViewById(R.id.btn_save_qr).performClick();
		assertEquals("二维码保存成功", ShadowToast.getTextOfLatestToast());
		// The saved image is read back from data/QR.png under external storage and must decode to
		// the same 300-pixel width.
		File saved = new File(Environment.getExternalStorageDirectory(), "data/QR.png");
		assertEquals(300, BitmapFactory.decodeFile(saved.getPath()).getWidth());
	}
}
