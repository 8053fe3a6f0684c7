// Stand-in for the multi-column pull-to-refresh list library: one column, refresh by a tap on the header.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class MultiColumnPullToRefreshListView extends ListView {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView header;
	private OnRefreshListener listener;
	private boolean refreshing;

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setText("下拉刷新");
		// In this stub a tap on the header starts the refresh; the library's list starts it by
		// pulling the list down.
		header.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!refreshing && listener != null) {
					refreshing = true;
					header.setText("正在刷新...");
					listener.onRefresh();
				}
			}
		});
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText("下拉刷新");
	}
}
