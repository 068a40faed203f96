/*
 * Keeps one FreeTypeFontGenerator for the whole app; loadFonts builds it on a new thread and then
 * raises fontsLoaded.
 */
package com.torranix.ui.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Builds bitmap fonts from the app's TrueType font, which loadFonts reads on a worker thread.
 */
public class FontFactory {
	/**
	 * volatile so the render thread sees the loader thread's write. create needs the generator, so
	 * callers wait for true first.
	 */
	public static volatile boolean fontsLoaded;
	private static FreeTypeFontGenerator generator;

	public static void init() {
		fontsLoaded = false;
	}

	public static void loadFonts() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A repeat loadFonts call reuses the generator instead of reading the font file
				// again.
				if (generator == null)
					generator = new FreeTypeFontGenerator(Gdx.files.internal("font/DroidSansFallbackFull.ttf"));
				fontsLoaded = true;
			}
		}).start();
	}

	/**
	 * A font at the given size holding only the prepared characters.
	 */
	public static BitmapFont create(String prepared, float size) {
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// Sizes round to whole pixels, so 37.5 becomes 38.
		parameter.size = Math.round(size);
		parameter.characters = prepared;
		return generator.generateFont(parameter);
	}
}
