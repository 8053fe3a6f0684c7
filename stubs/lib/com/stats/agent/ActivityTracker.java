// Stand-in for a third-party analytics tracker: page pause/resume reports are dropped.
package com.stats.agent;

import android.content.Context;

public class ActivityTracker {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
