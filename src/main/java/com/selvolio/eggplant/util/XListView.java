/*
 * Two flags, refreshing and loading, stop a second trigger until the caller ends the work with
 * stopRefresh or stopLoadMore; without those calls no further refresh or load-more fires. Touch
 * handling measures raw vertical travel from the DOWN point, stretching the header's top padding
 * while pulling at the top, and onScroll starts load-more when the user scrolls the last row into
 * view.
 */
package com.selvolio.eggplant.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表: the header row is position 0 and the load-more footer comes after the
 * last item. A pull down at the top or a tap on the header refreshes; a tap on the footer or a
 * scroll to the end loads more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Raw screen pixels of finger travel, not density-scaled, needed to arm a refresh.
	 */
	private static final int PULL_DISTANCE = 60;

	private final TextView headerView;
	private final TextView footerView;
	private XListViewListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime;
	/**
	 * Kept from onScrollStateChanged so onScroll can tell user scrolling from layout passes.
	 */
	private int scrollState = SCROLL_STATE_IDLE;
	/**
	 * -1 means no DOWN has been seen for the current gesture.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = newRow(context);
		headerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startRefresh();
			}
		});
		// Not selectable, and counted as list position 0.
		addHeaderView(headerView, null, false);
		footerView = newRow(context);
		// The TextView sits in a wrapper row, so hiding it collapses the content while the wrapper
		// stays the footer item.
		LinearLayout footer = new LinearLayout(context);
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		// Load-more stays off, with the footer hidden, until a caller enables it.
		setPullLoadEnable(false);
		updateHeader(false);
		// The list holds one scroll listener; a later setOnScrollListener call from outside
		// replaces this one and scrolling no longer triggers load-more.
		super.setOnScrollListener(this);
	}

	private static TextView newRow(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 20, 0, 20);
		return row;
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Resets any "正在加载..." text so a footer shown again reads as idle.
		footerView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeader(false);
	}

	public void stopRefresh() {
		refreshing = false;
		// Undoes any stretch left by a pull.
		headerView.setPadding(0, 20, 0, 20);
		updateHeader(false);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("查看更多");
	}

	private void updateHeader(boolean release) {
		// Refreshing outranks the release hint, so the header cannot ask to release while a
		// refresh runs.
		String state = refreshing ? "正在刷新..." : release ? "松开刷新数据" : "下拉刷新";
		headerView.setText(refreshTime == null ? state : state + "\n最后更新：" + refreshTime);
	}

	private void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		updateHeader(false);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Both guards apply to taps and to scrolling alike.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE with no DOWN recorded takes its own position as the start, so its pull begins
			// at zero.
			if (downY < 0) {
				downY = ev.getRawY();
			}
			float pulled = ev.getRawY() - downY;
			if (!refreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
				// The header grows by half the pull: 101.7 px pulled becomes int 101, /2 is 50, so
				// top padding 70.
				headerView.setPadding(0, 20 + (int) pulled / 2, 0, 20);
				// Past 60 px the text switches to the release hint; it flips back if the finger
				// returns.
				updateHeader(pulled > PULL_DISTANCE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Computed before downY is reset, since it needs the start point; a lift after 61 px
			// at the top starts a refresh.
			boolean release = !refreshing && getFirstVisiblePosition() == 0
					&& downY >= 0 && ev.getRawY() - downY > PULL_DISTANCE;
			downY = -1;
			// The stretch is removed on every lift or cancel, refresh or not.
			headerView.setPadding(0, 20, 0, 20);
			if (release) {
				startRefresh();
			} else {
				updateHeader(false);
			}
			break;
		}
		// The list still handles the event for its own scrolling and clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a scroll by the user reaches the end; a short list that fits does not load more.
		if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 2
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Header and footer always count as items, so totalItemCount > 2 means at least one
			// data row.
			startLoadMore();
		}
	}
}
