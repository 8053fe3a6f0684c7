// Stand-in for the location SDK's manager (no device here): reports a settable fix to the listener.
package com.tencent.util.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.a.a.a_2;
import com.tencent.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
	private static c_2 instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<b_2> listeners = new ArrayList<b_2>();
	private a_2 fix;
	int coordinateType;

	public static synchronized c_2 a(Context context) {
		if (instance == null) {
			instance = new c_2();
		}
		return instance;
	}

	/** The fix (province a(), city b(), district c()) that later requests report; null = none. */
	public synchronized void setLocation(a_2 fix) {
		this.fix = fix;
	}

	public void a(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	/** Reports the fix once, on the main thread, with status 0; without a fix, status 1. */
	public synchronized int a(d request, final b_2 listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		final a_2 result = fix;
		handler.post(new Runnable() {
			public void run() {
				synchronized (c_2.this) {
					if (!listeners.contains(listener)) {
						return;
					}
				}
				if (result != null) {
					listener.a(result, 0, "ok");
				} else {
					listener.a(null, 1, "no location fix");
				}
			}
		});
		return 0;
	}

	public synchronized void a(b_2 listener) {
		listeners.remove(listener);
	}
}
