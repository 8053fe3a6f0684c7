/*
 * Fills the context menu for a message entry with a header and two options. The options use ids 0
 * and 1 in group 0, and a selection handler receives those as item ids.
 */
package com.selvolio.eggplant;

import android.view.ContextMenu;
import android.view.View;

class MsgContextMenuListener implements View.OnCreateContextMenuListener {
	final MsgActivity activity;

	MsgContextMenuListener(MsgActivity activity) {
		this.activity = activity;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("选项");
		menu.add(0, 0, 0, "设置昵称");
		menu.add(0, 1, 0, "删除好友");
	}
}
