/*
 * Hooks that a page load reports to; LoadCallback uses them to pause and resume a list.
 */
package com.torranix.ui;

public interface PageCallback {
	void onStart();

	/**
	 * Called once the page is shown, or when its request failed.
	 */
	void onFinish();
}
