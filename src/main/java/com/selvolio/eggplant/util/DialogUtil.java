package com.selvolio.eggplant.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * 对话框工具
 */
public class DialogUtil {

	/** Shows a warning with one button that closes it, and returns the shown dialog. */
	public static Dialog showWarning(Context context, String title, int iconRes,
			String message, String button) {
		return new AlertDialog.Builder(context).setTitle(title).setIcon(iconRes)
				.setMessage(message).setPositiveButton(button, null).show();
	}
}
