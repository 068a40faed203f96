/*
 * Static conversion between design units and screen pixels.
 */
package com.torranix.ui.util;

import com.badlogic.gdx.Gdx;

/**
 * Converts 1920x1080 design units to screen pixels and back.
 */
public class Layout {
	/**
	 * The sizes are read once at class load, so later size changes are not seen.
	 */
	public static float screenWidth = Gdx.graphics.getWidth();
	public static float screenHeight = Gdx.graphics.getHeight();

	public static float scaleX(float x) {
		return x * screenWidth / 1920;
	}

	public static float scaleY(float y) {
		return y * screenHeight / 1080;
	}

	public static float unscaleY(float y) {
		return y * 1080 / screenHeight;
	}
}
