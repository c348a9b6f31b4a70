/*
 * Callbacks for AsyncHttpRequest: an optional hook before the call, body and status on the worker
 * thread, then a final UI-thread signal.
 */
package com.evnorio.codedelaroute.utils.network.http;

public abstract class AsyncHttpResultListener {

	public void onHttpRequestPreExecute() {
		// Nulla
	}

	public abstract void onHttpResponseSeparateThread(String responseString, int responseCode);

	public abstract void onHttpResponse();
}
