/*
 * Asks the system for content through ACTION_GET_CONTENT and launches the request for a result
 * from ChatActivity.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.view.View;

/**
 * 从相册选图片发送，结果回到ChatActivity.onActivityResult（1001）
 */
class PictureClickListener implements View.OnClickListener {
	final ChatActivity chatActivity;

	PictureClickListener(ChatActivity activity) {
		this.chatActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Restricts the picker to image MIME types of any subtype.
		intent.setType("image/*");
		chatActivity.startActivityForResult(intent, 1001);
	}
}
