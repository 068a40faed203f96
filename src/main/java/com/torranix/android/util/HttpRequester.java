/*
 * Starts one thread per GET and ends each run by passing a success flag and the body text to the
 * RequestCallback.
 */
package com.torranix.android.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests on a worker thread; the callback runs on that thread.
 */
public class HttpRequester {
	private static final HttpRequester instance = new HttpRequester();

	public static HttpRequester getInstance() {
		return instance;
	}

	public void request(final String url, final RequestCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Only status 200 counts as success, but for other codes the error body is
					// still read.
					ok = connection.getResponseCode() == 200;
					InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// getErrorStream may return null when there is no body, and the loop then
					// stops at once.
					for (int n; in != null && (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					body = out.toString("UTF-8");
				} catch (Exception e) {
					// Any exception becomes ok false with the exception's text as the body, so the
					// callback still runs exactly once.
					ok = false;
					body = e.toString();
				}
				callback.onResult(ok, body);
			}
		}).start();
	}
}
