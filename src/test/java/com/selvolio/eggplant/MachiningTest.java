/*
 * Tests the processing-order list and its detail screen against the ClinicServer returned by
 * TestEnv.server. addOlder uses reflection to reach the server's private db and append copies of a
 * record, so a status fills a second page. ids returns the orders the activity holds, but only
 * when the list shows the same number of rows. quiet waits until no network call is in flight,
 * then runs the main looper's queue. open uses all three: it waits for the first load, picks a
 * status, and waits until that status's first order heads the list.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvolio.eggplant.entity.ProcessOrder;
import com.selvolio.eggplant.stub.ClinicServer;
import com.selvolio.eggplant.util.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MachiningTest {
	/** Adds n copies of the stand-in's record list[from] with Ids prefix01.., older than the seed's: a second page */
	static synchronized void addOlder(String list, int from, String prefix, int n) throws Exception {
		Field f = ClinicServer.class.getDeclaredField("db");
		f.setAccessible(true);
		JSONArray records = ((JSONObject) f.get(TestEnv.server())).getJSONArray(list);
		// Returns early when the first copy already exists. Together with synchronized, this keeps
		// repeated calls on the same server from adding the page twice.
		if (records.toString().contains("\"" + prefix + "01\""))
			return;
		for (int i = 1; i <= n; i++) {
			// fastjson's clone gives a separate map, so the puts below leave list[from] as it was.
			JSONObject o = records.getJSONObject(from).clone();
			o.put("Id", prefix + String.format("%02d", i));
			// For prefix 81 with n 11, copy 8101 is dated 2000-01-29 and copy 8111 is dated
			// 2000-01-19. That makes 8111 the oldest, so it ends the list.
			o.put("AddDateTime", String.format("2000-01-%02dT10:00:00", 30 - i));
			records.add(o);
		}
	}

	/** The orders behind the rows, once the list shows one row for each */
	private static List<String> ids(MachiningActivity screen) {
		List<String> ids = new ArrayList<String>();
		for (Object o : screen.processes)
			ids.add(((ProcessOrder) o).getId());
		// Two adapter rows are the header and footer. On a mismatch, an empty list is returned,
		// which makes waitFor keep polling until the rows catch up.
		int rows = ((XListView) screen.findViewById(R.id.lv_machining)).getAdapter().getCount() - 2;
		return rows == ids.size() ? ids : new ArrayList<String>();
	}

	/** True once no request is on its way and the main looper has handled every reply (pages arrive in any order) */
	private static boolean quiet() {
		// A live thread with a frame in the network package means a reply is still coming. Only
		// when there is none is the looper idled, so queued replies reach the screen.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().startsWith("com.selvolio.eggplant.network."))
					return false;
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** Opens the list, lets its first page (loaded twice, see the spinner) settle, then picks a status */
	private static MachiningActivity open(String status, String first) {
		MachiningActivity screen = Robolectric.buildActivity(MachiningActivity.class).setup().get();
		Spinner spinner = screen.findViewById(R.id.sp_status);
		// Order 801 showing marks the first load. Waiting for quiet as well lets the repeated load
		// finish before the status changes.
		assertTrue(TestEnv.waitFor(() -> ids(screen).contains("801") && quiet()));
		for (int i = 0; i < spinner.getCount(); i++)
			if (status.equals(spinner.getItemAtPosition(i)))
				spinner.setSelection(i);
		// Requiring first at index 0 tells the new status's list apart from the one shown before.
		assertTrue(TestEnv.waitFor(() -> quiet() && status.equals(spinner.getSelectedItem()) && ids(screen).indexOf(first) == 0));
		return screen;
	}

	@Test
	public void statusesPagesAndRowOpensDetail() throws Exception {
		TestEnv.login();
		addOlder("processes", 3, "81", 11); // 加工中 has 13 orders
		assertEquals("[801]", ids(open("待发出", "801")).toString());

		MachiningActivity screen = open("加工中", "803");
		XListView list = screen.findViewById(R.id.lv_machining);
		List<String> first = ids(screen);
		// Only ten of the 13 orders show before 查看更多 is tapped.
		assertEquals(10, first.size());
		ListAdapter a = list.getAdapter();
		assertEquals("吴敏", ((TextView) a.getView(1, null, list).findViewById(R.id.tv_visit_name)).getText().toString());
		a.getView(a.getCount() - 1, null, list).performClick(); // 查看更多
		assertTrue(TestEnv.waitFor(() -> ids(screen).size() == 13));
		// The second page is appended after the first ten, which stay in place.
		assertEquals(first, ids(screen).subList(0, 10));
		assertEquals("8111", ids(screen).get(12));

		a.getView(a.getCount() - 1, null, list).performClick();
		assertTrue(TestEnv.waitFor(() -> "没有更多内容！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(13, ids(screen).size());

		// Position 13 is the thirteenth order, because position 0 is the header.
		list.performItemClick(null, 13, 13);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(MachiningDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("8111", ((ProcessOrder) detail.getParcelableExtra("process")).getId());
		assertEquals("加工中", detail.getStringExtra("status"));
	}

	@Test
	public void detailShowsTeethSavesStatusAndDials() throws Exception {
		TestEnv.login();
		MachiningActivity list = open("已戴牙", "805");
		((XListView) list.findViewById(R.id.lv_machining)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		MachiningDetailActivity detail = Robolectric.buildActivity(MachiningDetailActivity.class, intent).setup().get();
		assertEquals("郑强", ((TextView) detail.findViewById(R.id.tv_visit_patient_name)).getText().toString());
		LinearLayout teeth = detail.findViewById(R.id.lly_tooth);
		assertTrue(TestEnv.waitFor(() -> teeth.getChildCount() == 1));
		assertTrue(texts(teeth).contains("左上：1右上："));
		assertEquals("已戴牙", ((Spinner) detail.findViewById(R.id.sp_machining_status)).getSelectedItem());

		detail.findViewById(R.id.iv_tel).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000007", call.getDataString());

		((Spinner) detail.findViewById(R.id.sp_machining_status)).setSelection(2);
		detail.findViewById(R.id.btn_save_machining).performClick();
		assertTrue(TestEnv.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(ids(open("已返回", "802")).contains("805"));
	}

	private static String texts(android.view.View v) {
		// Joins the text of every TextView under v, depth first, with no separators, which gives
		// strings such as 左上：1右上：.
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}
}
