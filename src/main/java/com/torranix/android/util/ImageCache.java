/*
 * Static slot for the thumbnail folder path, read by MediaItem and AssetCache.
 */
package com.torranix.android.util;

public class ImageCache {
	/**
	 * The folder that holds downloaded thumbnails.
	 */
	public static String cacheDirPath;
}
