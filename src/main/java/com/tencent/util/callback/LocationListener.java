package com.tencent.util.callback;

public interface LocationListener {
	/**
	 * Gets the location, an error code and an error message in one call.
	 */
	public void onLocationChanged(Location location, int errCode, String errMsg);
}
