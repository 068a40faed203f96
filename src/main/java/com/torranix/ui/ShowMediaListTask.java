/*
 * Bundles a screen, one page of items and an optional callback so they can be posted as a
 * Runnable.
 */
package com.torranix.ui;

import java.util.ArrayList;

/**
 * Runs on the render thread: appends the page to the grid, loads the first thumbnails and tells
 * the callback.
 */
class ShowMediaListTask implements Runnable {
	final MainScreen owner;
	final ArrayList list;
	final PageCallback callback;

	ShowMediaListTask(MainScreen owner, ArrayList list, PageCallback callback) {
		this.owner = owner;
		this.list = list;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.mediaPage.appendItems(list);
		owner.mediaPage.loadVisibleItems();
		// When a callback is given, it finishes only after the grid holds the new items.
		if(callback != null)
			callback.onFinish();
	}
}
