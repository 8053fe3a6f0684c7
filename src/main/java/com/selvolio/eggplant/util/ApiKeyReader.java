/*
 * Reads one string from the app's own manifest meta-data through PackageManager, returning null
 * instead of throwing whenever it cannot be read.
 */
package com.selvolio.eggplant.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取manifest中<meta-data>配置的定位key
 */
public class ApiKeyReader {
	private static final String KEY_NAME = "TencentMapSDK";

	/** The key's text, or null when the manifest carries none. */
	public static String getApiKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data at all; getString gives
			// null when only this key is absent.
			return info.metaData == null ? null : info.metaData.getString(KEY_NAME);
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is reported to callers the same way as a missing key.
			return null;
		}
	}
}
