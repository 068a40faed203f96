/*
 * Receives the outcome of one HttpRequester call.
 */
package com.torranix.android.util;

public interface RequestCallback {
	/**
	 * ok is true for a 200 answer, with its body.
	 */
	void onResult(boolean ok, String body);
}
