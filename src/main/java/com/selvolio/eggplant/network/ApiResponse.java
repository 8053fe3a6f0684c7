/*
 * Mutable result holder that the task classes post to handlers; payload starts as an empty string.
 */
package com.selvolio.eggplant.network;

public class ApiResponse {

	public int code;
	public boolean loaded = false;
	public int index = -1;
	public int count = -1;
	public Object payload = "";
}
