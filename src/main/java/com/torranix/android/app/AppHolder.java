/*
 * Shared holder whose prepareFont lists the characters a generated font must cover.
 */
package com.torranix.android.app;

public class AppHolder {
	private static final AppHolder instance = new AppHolder();

	public static AppHolder getInstance() {
		return instance;
	}

	/**
	 * The distinct characters of the text, with the space and dot that titles are padded with.
	 */
	public String prepareFont(String text) {
		StringBuilder chars = new StringBuilder(" .");
		// Each character is kept once, in first-seen order, so "ab a" gives " .ab".
		for (char c : text.toCharArray()) {
			if (chars.indexOf(String.valueOf(c)) < 0)
				chars.append(c);
		}
		return chars.toString();
	}
}
