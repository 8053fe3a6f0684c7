/*
 * Shows one system notice, looked up in NoticeStore by the notice_id extra, and sets its status to
 * 0 once it is opened. The back and delete buttons both finish with result 1, which lets
 * MyNoticeActivity reload its list.
 */
package com.selvolio.eggplant.notice;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.FriendNotice;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.service.NoticeStore;

public class SystemNoticeDetailActivity extends BaseActivity{

	private ImageView backButton;
	private TextView titleView;

	/**
	 * Package-visible so DetailDeleteClickListener can delete the notice by this id.
	 */
	String noticeId;
	private TextView noticeTitleView, noticeContentView;
	private Button deleteButton;
	private FriendNotice notice;
	
	private void initViews() {

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new DetailBackClickListener(this));

		noticeId = getIntent().getStringExtra("notice_id");
		// The looked-up notice is used below without a null check, so the extra must refer to a
		// stored notice.
		notice = NoticeStore.getInstance(context).getNoticeById(noticeId);
		// The status is written to 0 as soon as the screen opens, before any view is filled.
		NoticeStore.getInstance(context).updateStatus(noticeId, Integer.valueOf(0));
		
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("系统消息");
		
		noticeTitleView = (TextView) findViewById(R.id.notice_title);
		noticeTitleView.setText(notice.getTitle());
		
		noticeContentView = (TextView) findViewById(R.id.notice_content);
		noticeContentView.setText(notice.getContent());
		
		deleteButton = (Button) findViewById(R.id.buttonDelete);
		deleteButton.setOnClickListener(new DetailDeleteClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_notice_detail);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
