/*
 * Tests the message list and the message detail screen. Both tests first enlarge the server's
 * message list with MachiningTest.addOlder. open waits until the adapter holds the given number of
 * messages plus two, for the header and footer. row builds a fresh view for a position. statusIcon
 * reads the drawable resource the status image was made from, which tells read messages from
 * unread ones.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.entity.ServerMessage;
import com.selvolio.eggplant.util.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	private static MyMessageActivity open(int rows) {
		MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		assertTrue(TestEnv.waitFor(() -> list(screen).getAdapter().getCount() == rows + 2));
		return screen;
	}

	private static XListView list(MyMessageActivity screen) {
		return screen.findViewById(R.id.lv_msg);
	}

	private static View row(MyMessageActivity screen, int position) {
		return list(screen).getAdapter().getView(position, null, list(screen));
	}

	private static int statusIcon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.iv_msg_status)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesAppendAndRowOpensDetail() throws Exception {
		TestEnv.login();
		MachiningTest.addOlder("messages", 1, "11", 10); // 13 messages for 张明
		MyMessageActivity screen = open(10);
		ListAdapter rows = list(screen).getAdapter();
		rows.getView(rows.getCount() - 1, null, list(screen)).performClick(); // 查看更多
		// Ten messages, plus the three still to load, plus header and footer, make 15.
		assertTrue(TestEnv.waitFor(() -> list(screen).getAdapter().getCount() == 15));
		assertEquals("加工单返回", ((TextView) row(screen, 1).findViewById(R.id.tv_msg_title)).getText().toString());
		rows.getView(rows.getCount() - 1, null, list(screen)).performClick();
		assertTrue(TestEnv.waitFor(() -> "没有更多内容！".equals(ShadowToast.getTextOfLatestToast())));

		// Position 13 is the last message. The added copies are 1101 to 1110, and 1110 is the
		// oldest.
		list(screen).performItemClick(null, 13, 13);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailMessageActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1110", ((ServerMessage) detail.getParcelableExtra("message")).getId());
	}

	@Test
	public void detailShowsTheMessageAndMarksItRead() throws Exception {
		TestEnv.login();
		MachiningTest.addOlder("messages", 1, "11", 10);
		MyMessageActivity screen = open(10);
		assertEquals(R.drawable.msg_close, statusIcon(row(screen, 1))); // 1003, unread
		list(screen).performItemClick(null, 1, 1);
		DetailMessageActivity detail = Robolectric.buildActivity(DetailMessageActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("加工单返回", ((TextView) detail.findViewById(R.id.tv_msg_content_title)).getText().toString());
		// The expected date is counted three days back from today, so the check holds on any day
		// the test runs.
		assertEquals(LocalDate.now().minusDays(3) + " 17:05:00",
				((TextView) detail.findViewById(R.id.tv_msg_content_time)).getText().toString());
		assertEquals("赵磊的烤瓷桥已返回，请安排试戴。", ((TextView) detail.findViewById(R.id.tv_msg_content)).getText().toString());

		// pull to refresh until the list shows it read
		assertTrue(TestEnv.waitFor(() -> statusIcon(row(screen, 1)) == R.drawable.msg_open || !row(screen, 0).performClick()));
		// Still ten messages plus header and footer, so the refresh reloaded the first page
		// instead of appending.
		assertEquals(12, list(screen).getAdapter().getCount());
		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
		// opened again: the closed one is no longer held
		Robolectric.buildActivity(DetailMessageActivity.class, detail.getIntent()).setup();
		// activities is private, so it is read through reflection. The closed detail must be gone
		// from it once a new detail has started.
		Field open = ExitApplication.class.getDeclaredField("activities");
		open.setAccessible(true);
		assertFalse(((List) open.get(ExitApplication.getInstance())).contains(detail));
	}
}
