package com.selvolio.eggplant.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求进行中显示的等待框
 */
public class LoadingDialog extends ProgressDialog {

	/**
	 * Private, so every instance comes from create with its message already set; callers still
	 * show and dismiss it.
	 */
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage("加载中...");
		return dialog;
	}
}
