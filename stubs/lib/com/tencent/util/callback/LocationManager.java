// Stand-in for the location SDK's manager (no device here): reports a settable fix to the listener.
package com.tencent.util.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
	private static LocationManager instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private Location fix;
	int coordinateType;

	public static synchronized LocationManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	/** The fix that later requests report; null = none. */
	public synchronized void setLocation(Location fix) {
		this.fix = fix;
	}

	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	/** Reports the fix once, on the main thread, with status 0; without a fix, status 1. */
	public synchronized int requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		final Location result = fix;
		handler.post(new Runnable() {
			public void run() {
				synchronized (LocationManager.this) {
					if (!listeners.contains(listener)) {
						return;
					}
				}
				if (result != null) {
					listener.onLocationChanged(result, 0, "ok");
				} else {
					listener.onLocationChanged(null, 1, "no location fix");
				}
			}
		});
		return 0;
	}

	public synchronized void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}
}
