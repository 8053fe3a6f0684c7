/*
 * Launches the camera app with a new timestamp-named file under an askdoctor folder on external
 * storage as its output. The file's path is recorded on ChatActivity before the launch.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 拍照发送：照片存到capturedPath，结果回到ChatActivity.onActivityResult（1000）
 */
class CameraClickListener implements View.OnClickListener {
	final ChatActivity chatActivity;

	CameraClickListener(ChatActivity activity) {
		this.chatActivity = activity;
	}

	@Override
	public void onClick(View v) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/askdoctor");
		dir.mkdirs();
		File photo = new File(dir, System.currentTimeMillis() + ".jpg");
		// Stored before launching so that ChatActivity knows which file was written once result
		// 1000 comes back.
		chatActivity.capturedPath = photo.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		chatActivity.startActivityForResult(intent, 1000);
	}
}
