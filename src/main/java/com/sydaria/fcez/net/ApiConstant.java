/*
 * Timeout values, read as seconds when RetrofitHelper configures the OkHttp client.
 */
package com.sydaria.fcez.net;

public class ApiConstant {

	public static final int TIMEOUT_CONNECTION = 30;
	public static final int TIMEOUT_READ = 30;
	public static final int TIMEOUT_WRITE = 30;
    public static final long TOTAL_ERROR = -1;

}
