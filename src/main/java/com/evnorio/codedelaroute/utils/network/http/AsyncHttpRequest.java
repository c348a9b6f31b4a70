/*
 * One-shot AsyncTask that makes an HTTP call with HttpURLConnection. execute gets the URL and
 * method, and doInBackground optionally sleeps, adds query data for GET or writes a body for POST,
 * PUT and PATCH, then reads the response. The setters must run before execute because the
 * background thread reads these fields. The listener is told of the start on the UI thread,
 * receives body and status on the background thread, and gets a final signal in onPostExecute.
 */
package com.evnorio.codedelaroute.utils.network.http;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AsyncHttpRequest extends AsyncTask<String, String, String> {

	public static final String TAG = AsyncHttpRequest.class.getSimpleName();

	/**
	 * Milliseconds: 15 s to connect and 10 s per read.
	 */
	private static final int TIMEOUT_CONNECTION = 15000;
	private static final int TIMEOUT_READING = 10000;

	static final String GET = "GET";
	static final String POST = "POST";
	static final String PUT = "PUT";
	static final String PATCH = "PATCH";
	static final String DELETE = "DELETE";

	/**
	 * Only one data form ends up in the body; writeBody prefers the JSON string, then the array,
	 * then the object, then the map.
	 */
	private HashMap<String,String> mData = null;

	protected HashMap<String,String> mHeaders = null;

	private JSONObject mJSONData;
	private JSONArray mJSONArray;
	private String mJSONString;

	/**
	 * Milliseconds to sleep before connecting; 0 or less means no delay.
	 */
	protected int mWaitingTime = 0;

	/**
	 * Stays 0 if the URL is malformed or the connection fails before the status is read.
	 */
	protected int mStatus = 0;

	protected AsyncHttpResultListener mResultListner;

	public AsyncHttpRequest() {
	}

	public AsyncHttpRequest setDelay(int waitingime) {
		mWaitingTime = waitingime;
		return this;
	}

	public AsyncHttpRequest setResultListener(AsyncHttpResultListener listener) {
		mResultListner = listener;
		return this;
	}

	public AsyncHttpRequest setHeaders(HashMap<String,String> headers) {
		mHeaders = headers;
		return this;
	}

	public AsyncHttpRequest setData(HashMap<String,String> data) {
		mData = data;
		return this;
	}

	public AsyncHttpRequest setData(JSONObject jsondata) {
		mJSONData = jsondata;
		return this;
	}

	public AsyncHttpRequest setData(JSONArray jsondata) {
		mJSONArray = jsondata;
		return this;
	}

	public AsyncHttpRequest setData(String jsonstring) {
		mJSONString = jsonstring;
		return this;
	}

	// Sends the request to the given URL with the POST method
	public AsyncTask execute(String url) {
		return execute(new String[]{url, POST});
	}

	/**
	 * Runs on the UI thread before doInBackground.
	 */
	@Override
	protected void onPreExecute() {

		if (mResultListner != null) {
			mResultListner.onHttpRequestPreExecute();
		}
	}

	/**
	 * args[0] is the URL and args[1] one of the method constants, so execute needs both values.
	 */
	protected String doInBackground(final String... args) {

		String urlString = ""; // url to post
		URL url = null;

		HttpURLConnection conn = null;

		// waiting time if exists
		if (mWaitingTime > 0) {
			try {
				// An interrupt cuts the delay short; the request then goes ahead at once.
				Thread.sleep(mWaitingTime);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Set full URL
		urlString = args[0];

		// Set Method
		String httpMethod = args[1];

		// On a JSON parse error in the string data, urlString keeps its value, so the GET is sent
		// without a query.
		if (httpMethod.equals(GET)) {
			try {
				urlString = withQuery(urlString);
			}
			catch (JSONException e) {
				Log.e(TAG,e.getMessage());
			}
		}

		// set and open the connection
		try {
			// A malformed URL leaves url null, so nothing is sent and the listener gets an empty
			// body with status 0.
			url = new URL(urlString);
		}
		catch (MalformedURLException e) {
			Log.e(TAG,e.getMessage());
		}

		String response = EMPTY_STRING;

		if (url != null) {
			try {
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {

					// Set timer
					conn.setReadTimeout(TIMEOUT_READING);
					conn.setConnectTimeout(TIMEOUT_CONNECTION);

					// set method
					if (httpMethod.equals(PATCH)) {
						// HttpURLConnection.setRequestMethod rejects PATCH with ProtocolException,
						// hence POST plus the override header.
						conn.setRequestProperty("X-HTTP-Method-Override", PATCH);
						conn.setRequestMethod(POST);
					}
					else {
						// set plain method GET, POST, PUT, DELETE
						conn.setRequestMethod(httpMethod);
					}

					// set headers if present on headers object property
					if (mHeaders != null) {
						for (String key : mHeaders.keySet()) {
						    String value = mHeaders.get(key);
						    conn.setRequestProperty(key, value);
						}
					}

					// add parameters
					if (httpMethod.equals(POST) || httpMethod.equals(PUT) || httpMethod.equals(PATCH)) {
						// The body must be written before getResponseCode, because reading the
						// status completes the request.
						writeBody(conn);
					}

					// get status
					mStatus = conn.getResponseCode();

					// gest response
					if (mStatus >= 400) {
						// Statuses of 400 and above are read from the error stream, which can be
						// null; readStream then gives an empty body.
						response = readStream(conn.getErrorStream());
					}
					else {
						response = readStream(conn.getInputStream());
					}
				}
			}
			catch (IOException e) {
				// After an IOException the body stays empty and mStatus keeps whatever was read
				// before the failure.
				Log.e(TAG,e.getMessage());
			}
			finally {
				if (conn != null) {
					// Runs on every path once a connection was opened, including after an
					// exception.
					conn.disconnect();
				}
			}
		}

		// Runs on the background thread before onPostExecute and on every path, so failures also
		// reach the listener, with status 0 if none was read.
		if (mResultListner != null) {
			// Return response to listener
			mResultListner.onHttpResponseSeparateThread(response,mStatus);
		}

		return response;
	}

	/**
	 * Runs on the UI thread; AsyncTask skips it when the task was cancelled.
	 */
	@Override
	protected void onPostExecute(String result) {
		
		if (mResultListner != null) {
			// Return response to listener
			mResultListner.onHttpResponse();
		}
	}

	// Reads the whole body of a response stream
	private static String readStream(InputStream stream) throws IOException {
		// Lets a null error stream count as an empty body.
		if (stream == null) {
			return EMPTY_STRING;
		}
		StringBuilder builder = new StringBuilder();
		// Decodes as UTF-8 whatever charset the response declares.
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		try {
			char[] buffer = new char[1024];
			int read;
			while ((read = reader.read(buffer)) != -1) {
				builder.append(buffer, 0, read);
			}
		}
		finally {
			reader.close();
		}
		return builder.toString();
	}
	
	/**
	 * Builds "url?k=v&k=v" from the map, then from the JSONObject or, if that is absent, the JSON
	 * string. Keys and values are percent-encoded: a=1 and b="x y" give url?a=1&b=x%20y, in key
	 * iteration order.
	 */
	private String withQuery(String url) throws JSONException {
		
		int i = 0;

		// compose parameters if add them if they exists
		if (mData != null && ! mData.isEmpty()) {

			url += "?"; 
			i = 0;
			for (String key : mData.keySet()) {
				if (i > 0) {
					url += "&";
				}
				i++;
				url += Uri.encode(key) + "=" + Uri.encode(mData.get(key));
			}

		}

		// An empty JSONObject adds nothing and falls through to the JSON string branch.
		if (mJSONData != null && mJSONData.length() > 0) {

			url += "?";
			i = 0;
			Iterator<String> iter = mJSONData.keys();
			while (iter.hasNext()) {
		
				if (i > 0) {
					url += "&";
				}
				i++;
				String key = iter.next();
				// Nested values go through String.valueOf, so a nested object is written as its
				// JSON text, then encoded.
				url += Uri.encode(key) + "=" + Uri.encode(String.valueOf(mJSONData.get(key)));
		
			}

		}
		else if (mJSONString != null) {

			// Throws JSONException unless the string is a JSON object, for example when it holds
			// an array.
			JSONObject jsonObject = new JSONObject(mJSONString);

			url += "?";
			i = 0;
			Iterator<String> iter = jsonObject.keys();
			while (iter.hasNext()) {

				if (i > 0) {
					url += "&";
				}
				i++;
				String key = iter.next();
				url += Uri.encode(key) + "=" + Uri.encode(String.valueOf(jsonObject.get(key)));
			}
		}

		return url;
	}

	/**
	 * With only the map set, {a=1, b=x y} gives the body a=1&b=x%20y in HashMap order, since
	 * appendQueryParameter percent-encodes.
	 */
	private void writeBody(HttpURLConnection conn) throws IOException {

		String postParameters = EMPTY_STRING;

		// set JSON headers
		if (mJSONData != null || mJSONArray != null || mJSONString != null) {
			// The map body gets no Content-Type from this code.
			conn.setRequestProperty("Content-Type", "application/json");
		}
		
		conn.setDoInput(true);
		// setDoOutput must be true before getOutputStream.
		conn.setDoOutput(true);

		// Set form parameter
		Uri.Builder builder = new Uri.Builder();
		if (mJSONString != null) {
			postParameters = mJSONString;
		}
		else
		if (mJSONArray != null) {
			postParameters = mJSONArray.toString();
		}
		else
		if (mJSONData != null) {
			postParameters = mJSONData.toString();
		}
		else
		if (mData != null) {
			for (String key : mData.keySet()) {
				builder.appendQueryParameter(key, mData.get(key));
			}
			postParameters = builder.build().getEncodedQuery();
			// getEncodedQuery returns null for an empty map, so an empty body is sent instead.
			if (postParameters == null) {
				postParameters = EMPTY_STRING;
			}
		}

		OutputStream os = conn.getOutputStream();
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
		writer.write(postParameters);

		writer.flush();
		// Closing the writer also closes the underlying stream os.
		writer.close();
		os.close();

		conn.connect();

	}

	// ===========================================================================

	static final private String EMPTY_STRING = "";

	public static final String VERSION = "1.0.0";

}
