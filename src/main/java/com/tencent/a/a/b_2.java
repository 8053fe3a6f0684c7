package com.tencent.a.a;

public interface b_2 {
	/**
	 * Gets the a_2 value, an error code and an error message in one call.
	 */
	public void a(a_2 credentials, int errCode, String errMsg);
}
