/*
 * Tests the patient list: paging by ten, the end-of-list toast, which rows open a patient, search
 * by phone, and the prompt shown when the same account logs in again elsewhere. text, footer and
 * search are static so PatientDetailActivityTest can reuse them. search waits for an adapter count
 * of 3, meaning a single match between header and footer.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.network.RequestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PatientActivityTest {
	/** A list row's text; position 0 is the header, the last the footer. */
	static String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static View footer(ListView list) {
		// The last adapter view is the load-more footer, and clicking it asks for the next page.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** Searches the patient list as a user does; returns the screen. */
	static PatientActivity search(PatientActivity screen, String nameOrTel) {
		((EditText) screen.findViewById(R.id.et_select)).setText(nameOrTel);
		screen.findViewById(R.id.iv_select_btn).performClick();
		ListView list = screen.findViewById(R.id.lv_patient);
		assertTrue(TestEnv.waitFor(() -> list.getAdapter().getCount() == 3));
		return screen;
	}

	@Test
	public void pagesOfTenLoadMoreSearchAndOpenAPatient() {
		TestEnv.login();
		PatientActivity screen = Robolectric.buildActivity(PatientActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.lv_patient);
		// 12 rows are ten patients plus header and footer.
		assertTrue(TestEnv.waitFor(() -> list.getAdapter().getCount() == 12));

		// load more appends page 2 (the seed's last patient ends it)
		footer(list).performClick();
		assertTrue(TestEnv.waitFor(() -> list.getAdapter().getCount() > 12));
		// The last patient sits just before the footer.
		int last = list.getAdapter().getCount() - 2;
		assertEquals("林峰", text(list, last, R.id.tv_patient_name));
		footer(list).performClick();
		// Read without waiting: at the end of the list the toast shows at once and nothing is
		// added, as the count check below confirms.
		assertEquals("没有更多内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(last + 2, list.getAdapter().getCount());

		// the header and the footer open nothing; a row opens its patient
		list.performItemClick(null, 0, 0);
		// The id passed is 0 in these clicks. The row at last still opens P0012, so the patient
		// chosen follows the position.
		list.performItemClick(null, last + 1, 0);
		assertNull(shadowOf(screen).getNextStartedActivity());
		list.performItemClick(null, last, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PatientDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("P0012", ((Patient) next.getParcelableExtra("patient")).getPatientCode());

		search(screen, "13900000004");
		assertEquals("孙丽", text(list, 1, R.id.tv_patient_name));
	}

	@Test
	public void secondLoginElsewhereAsksToLogInAgain() {
		TestEnv.login();
		// A second login with the same account, made directly through RequestApi, plays the part
		// of the other device.
		new RequestApi().login(TestEnv.USER, TestEnv.PASSWORD, new HashMap());
		PatientActivity screen = Robolectric.buildActivity(PatientActivity.class).setup().get();
		assertTrue(TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该账号已在其他设备上登陆，是否退出重新登陆?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestEnv.waitFor(() -> !dialog.isShowing());
		// The login intent is read from the application's shadow rather than from the patient
		// screen's.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
