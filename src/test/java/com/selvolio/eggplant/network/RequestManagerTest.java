/*
 * Robolectric tests of RequestManager and the HTTP layer under it, with TestEnv.server() called
 * before each test. Every RequestManager call gets a main-looper Handler from reply(), which waits
 * for the reply message, checks that its what is the 7 passed to the call, and returns its
 * ApiResponse. The tests cover login with a wrong and a right password, paging of the patient
 * list, saving a visit and reading it back, the dialog for a session taken over on another
 * sign-in, and replies refused for a bad signature, for a body that is not the expected JSON and
 * for a closed port.
 */
package com.selvolio.eggplant.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selvolio.eggplant.LoginActivity;
import com.selvolio.eggplant.SelectPatientActivity;
import com.selvolio.eggplant.TestEnv;
import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.entity.Interview;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.entity.LoginUser;
import com.selvolio.eggplant.util.PasswordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
	/**
	 * JUnit builds a new instance for each test, so each test works with its own RequestManager.
	 */
	private final RequestManager manager = new RequestManager();
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestEnv.server();
	}

	/** Makes the call with a handler as the screens do and returns the ApiResponse it receives. */
	private ApiResponse reply(Consumer<Handler> call) {
		// A one-element array lets the anonymous handler hand the message back to this method.
		final Message[] got = new Message[1];
		call.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied with Message.obtain because the looper recycles the message once
				// handleMessage returns, which would clear what and obj before the test reads
				// them.
				got[0] = Message.obtain(msg);
			}
		});
		assertTrue("no reply", TestEnv.waitFor(() -> got[0] != null));
		// Every call here passes 7 as its request code, and the reply must carry it back in what.
		assertEquals(7, got[0].what);
		return (ApiResponse) got[0].obj;
	}

	/**
	 * Builds a map from key, value pairs: map("PageSize", "10", "PageIndex", "1") gives
	 * {PageSize=10, PageIndex=1}; map() gives an empty map, and an odd count runs past the array's
	 * end.
	 */
	private static HashMap<String, String> map(String... kv) {
		HashMap<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void loginChecksThePassword() {
		ApiResponse wrong = reply(h -> manager.login(context, h, 7, TestEnv.USER, "654321", new HashMap()));
		assertFalse(wrong.loaded);
		assertEquals("用户名或密码错误", wrong.payload);

		ApiResponse right = reply(h -> manager.login(context, h, 7, TestEnv.USER, TestEnv.PASSWORD, new HashMap()));
		assertTrue(right.loaded);
		LoginUser session = (LoginUser) right.payload;
		assertEquals("10001", session.getUid());
		assertTrue(session.getAccessToken().length() > 8);
		assertEquals("10001", session.getWorker().getId());
		assertEquals("H0001", session.getWorker().getHospitalCode());
		// No log line may hold the password in the encrypted form the login sends.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(PasswordUtil.encryptPassword(TestEnv.PASSWORD)));
		}
	}

	@Test
	public void patientListPages() {
		TestEnv.login();
		// Pages 1 and 2 of size 10 for clinic H0001; the checks need that clinic to have more than
		// ten patients, so the first page is full and a second exists.
		Page<Patient> first = (Page<Patient>) reply(h -> manager.getPatientList(context, h, 7,
				map("PageSize", "10", "PageIndex", "1", "HospitalCode", "H0001"))).payload;
		Page<Patient> second = (Page<Patient>) reply(h -> manager.getPatientList(context, h, 7,
				map("PageSize", "10", "PageIndex", "2", "HospitalCode", "H0001"))).payload;
		assertEquals(10, first.getItems().size());
		assertEquals(1, first.getRange().getCurrentPage());
		assertTrue(first.getRange().getTotalPages() >= 2);
		assertEquals(2, second.getRange().getCurrentPage());
		assertFalse(second.getItems().isEmpty());
		// Codes from page 1; no patient on page 2 may appear among them, so the pages do not
		// overlap.
		List<String> codes = new ArrayList<String>();
		for (Patient p : first.getItems()) {
			codes.add(p.getPatientCode());
		}
		for (Patient p : second.getItems()) {
			assertFalse(codes.contains(p.getPatientCode()));
		}
	}

	/**
	 * Looks only at the first page of ten visits for patient P0012, so visit 713 must be listed
	 * there or the test fails.
	 */
	private Interview visit713() {
		Page<Interview> list = (Page<Interview>) reply(h -> manager.getPatientInterviewList(
				context, h, 7, map("PageSize", "10", "PageIndex", "1", "PatientCode", "P0012"))).payload;
		for (Interview visit : list.getItems()) {
			if ("713".equals(visit.getId())) {
				return visit;
			}
		}
		throw new AssertionError("visit 713 not listed");
	}

	@Test
	public void savedVisitIsReadBack() {
		TestEnv.login();
		String note = "复诊提醒" + System.nanoTime();
		// IsReturn is taken from the listed visit so the save keeps its current state, and the
		// note gets a unique text; only the note is compared afterwards.
		ApiResponse saved = reply(h -> manager.setPatientInterview(context, h, 7, map("Id", "713", "InterviewUser", "张明",
				"DoctorCode", "W001", "IsReturn", visit713().getIsReturn(), "Content", "", "Service", "满意", "Quality", "满意", "Note", note)));
		// The payload is the failure message when the save is refused.
		assertTrue(String.valueOf(saved.payload), saved.loaded);
		assertEquals(note, visit713().getNote());
	}

	@Test
	public void kickedOutSessionShowsTheDialog() {
		TestEnv.login();
		// Signs in again directly through RequestApi, so the session TestEnv.login() set up is no
		// longer the latest; the next call must come back with code 2.
		new RequestApi().login(TestEnv.USER, TestEnv.PASSWORD, new HashMap());
		ApiResponse kicked = reply(h -> manager.getProcessStatus(context, h, 7, new HashMap()));
		assertFalse(kicked.loaded);
		assertEquals(2, kicked.code);

		// The screen is opened with that same stale session, and the test waits until an alert
		// dialog appears.
		SelectPatientActivity screen = Robolectric.buildActivity(SelectPatientActivity.class).setup().get();
		assertTrue(TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该账号已在其他设备上登陆，是否退出重新登陆?", shadowOf(dialog).getMessage().toString());
		// 是: back to the login screen, the open screens finish
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestEnv.waitFor(screen::isFinishing));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedSignatureAndNonJsonReply() throws Exception {
		// signParams adds a Signature; prefixing "0" changes it, and the request goes through
		// HttpUtil and ResponseParser directly, without RequestManager.
		HashMap params = (HashMap) new RequestApi().signParams(map("UserName", TestEnv.USER));
		params.put("Signature", "0" + params.get("Signature"));
		ApiResponse refused = (ApiResponse) ResponseParser.parseLoginUser(
				new HttpUtil().httpPost(ApiConfig.apiBaseUrl + "/user/login", params));
		assertFalse(refused.loaded);
		assertEquals("签名错误", refused.payload);

		// Points the API base at a path whose reply to /user/login is not the expected JSON, so
		// the login must fail with the message ErrorMessages gives for code 273.
		ApiConfig.apiBaseUrl = ApiConfig.manageUrl + "/open";
		ApiResponse broken = reply(h -> manager.login(context, h, 7, TestEnv.USER, TestEnv.PASSWORD, new HashMap()));
		assertFalse(broken.loaded);
		assertEquals(ErrorMessages.getErrorMessage(273), broken.payload);
		// nothing listens: no reply, not the address, for the parser
		java.net.ServerSocket gone = new java.net.ServerSocket(0);
		// The port is closed right after it is chosen, so the post below reaches nothing and
		// httpPost gives null.
		gone.close();
		assertNull(new HttpUtil().httpPost("http://127.0.0.1:" + gone.getLocalPort() + "/api/user/login", map()));
		TestEnv.server();
	}
}
