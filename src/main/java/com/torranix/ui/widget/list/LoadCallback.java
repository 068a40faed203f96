/*
 * Sets the list's paused field when a page load starts and clears it on finish, which
 * PageRequestCallback also reports after a failed request.
 */
package com.torranix.ui.widget.list;

import com.torranix.ui.PageCallback;

/**
 * Pauses the list while its next page loads.
 */
class LoadCallback implements PageCallback {
	private final MediaList list;

	LoadCallback(MediaList list) {
		this.list = list;
	}

	@Override
	public void onStart() {
		list.paused = true;
	}

	@Override
	public void onFinish() {
		list.paused = false;
	}
}
