// Stand-in for the location SDK's request: an interval and a request level.
package com.tencent.util.callback;

public class LocationRequest {
	long interval;
	int requestLevel;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public LocationRequest setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
		return this;
	}
}
