/*
 * Shared texture cache keyed by internal asset path. Widgets call get while drawing, so only the
 * first call for each path reads a file.
 */
package com.torranix.ui.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ObjectMap;
import com.torranix.android.util.ImageCache;

/**
 * Textures of the app's images by path, each loaded once.
 */
public class AssetCache {
	private static final AssetCache instance = new AssetCache();
	private final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

	public static AssetCache getInstance() {
		return instance;
	}

	public Texture get(String path) {
		Texture texture = textures.get(path);
		if (texture == null) {
			texture = new Texture(Gdx.files.internal(path));
			textures.put(path, texture);
		}
		return texture;
	}

	/**
	 * Disposes every cached texture, so references held elsewhere become unusable; later get calls
	 * load the textures again.
	 */
	public void clear() {
		for (Texture texture : textures.values()) {
			texture.dispose();
		}
		textures.clear();
	}

	/**
	 * Deletes the downloaded thumbnails.
	 */
	public static void clearAssetFolder() {
		// emptyDirectory deletes the folder's contents but keeps the folder itself.
		Gdx.files.absolute(ImageCache.cacheDirPath).emptyDirectory();
	}
}
