/*
 * HTTP status constants for 200 OK and 206 Partial Content.
 */
package com.lanmerio.base.net;

/**
 * HttpState 200 和 206
 * 
 */
public class StatusCode {

	public static final int SUCCESS = 200;
	
	public static final int ERROR_206 = 206;
}
