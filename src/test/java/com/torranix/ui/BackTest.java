package com.torranix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torranix.android.util.ImageCache;

import org.junit.Test;

import java.io.File;

/**
 * Checks the double-back exit. BACK shows the toast for two seconds, and a BACK after it hides
 * only shows it again. A BACK while it shows finishes the launcher and leaves the thumbnail folder
 * empty.
 */
public class BackTest extends AppTest {

	@Test
	public void backTwiceLeavesTheApp() throws Exception {
		Device device = started();
		Actor toast = device.screen().findActor("toast");
		device.press("BACK");
		assertTrue(toast.isVisible());
		device.run(2);
		assertFalse(toast.isVisible());
		device.press("BACK");
		assertTrue(toast.isVisible());
		assertFalse(device.launcher.isFinishing());
		device.press("BACK");
		assertTrue(device.launcher.isFinishing());
		assertEquals(0, new File(ImageCache.cacheDirPath).list().length);
	}
}
