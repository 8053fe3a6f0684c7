// Stand-in for the location SDK's request: a() = create, a(long) = interval, a(int) = request level.
package com.tencent.util.callback;

public class d {
	long interval;
	int requestLevel;

	public static d a() {
		return new d();
	}

	public d a(long interval) {
		this.interval = interval;
		return this;
	}

	public d a(int requestLevel) {
		this.requestLevel = requestLevel;
		return this;
	}
}
