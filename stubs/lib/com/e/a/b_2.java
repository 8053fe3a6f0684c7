// Stand-in for a third-party analytics tracker: a = page pause, b = page resume; reports are dropped.
package com.e.a;

import android.content.Context;

public class b_2 {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
