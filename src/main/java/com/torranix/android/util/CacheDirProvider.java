/*
 * Singleton that resolves a named folder under the app's cache directory.
 */
package com.torranix.android.util;

import android.content.Context;

import java.io.File;

public class CacheDirProvider {
	private static final CacheDirProvider instance = new CacheDirProvider();

	public static CacheDirProvider getInstance() {
		return instance;
	}

	/**
	 * The named folder inside the app's cache folder, made if needed; null when it can't be made.
	 */
	public File getCacheDir(Context context, String name) {
		File dir = new File(context.getCacheDir(), name);
		// isDirectory is checked first because mkdirs returns false for a folder that already
		// exists.
		return dir.isDirectory() || dir.mkdirs() ? dir : null;
	}
}
