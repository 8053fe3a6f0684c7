/*
 * Sends a tapped notice to the screen that handles it, started for a result that MyNoticeActivity
 * uses to decide whether to reload.
 */
package com.selvolio.eggplant.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.im.FriendsActivity;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.util.IdCodec;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyNoticeActivity activity;
	
	NoticeItemClickListener(MyNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView av, View view, int position, long id) {
		// The notice comes from the tag on the row's new_content view, not from the adapter by
		// position, so every row must carry that tag.
		FriendNotice notice = (FriendNotice)view.findViewById(R.id.new_content).getTag();
		// A friend notice opens FriendsActivity only while its status is 1, passing the decoded
		// sender id and the notice itself. A system notice opens the detail screen by its id. Any
		// other combination does nothing.
		if (NoticeStore.TYPE_FRIEND == notice.getType().intValue() && notice.getStatus().intValue() == 1) {
			// 处理好友申请
			// 好友请求
			Intent intent = new Intent(activity.context, FriendsActivity.class);
			intent.putExtra("id", IdCodec.decode(notice.getFrom()));
			intent.putExtra("notice", notice);
			activity.startActivityForResult(intent, 2);
		} else if (NoticeStore.TYPE_SYSTEM == notice.getType().intValue()){
			// 系统消息
			Intent intent = new Intent(activity.context, SystemNoticeDetailActivity.class);
			intent.putExtra("notice_id", notice.getId());
			activity.startActivityForResult(intent, 1);
		}
	}
}
