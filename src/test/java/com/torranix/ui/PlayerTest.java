/*
 * Chooses videos with the remote and checks the Intent the launcher started: its target
 * PlayerActivity, the video URLs handed to it and the chosen video's position among them.
 */
package com.torranix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torranix.android.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayerTest extends AppTest {

	/**
	 * Builds count URLs numbered from first; the -1 default makes a missing index extra fail.
	 */
	private static void assertPlays(Device device, String category, int first, int count, int index) {
		Intent intent = device.started;
		String[] urls = new String[count];
		for (int i = 0; i < count; i++)
			urls[i] = "http://catalog.example/video/" + category + "/" + (first + i) + ".mp4";
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(urls, intent.getStringArrayExtra("urls"));
		assertEquals(index, intent.getIntExtra("index", -1));
	}

	@Test
	public void enterPlaysTheChosenVideo() throws Exception {
		Device device = started();
		device.press("RIGHT DOWN ENTER");
		assertPlays(device, "0", 3, 30, 0);
		Robolectric.buildActivity(PlayerActivity.class, device.started).setup().get().finish();
		for (int i = 0; i < 20; i++)
			device.press("DOWN");
		assertEquals("media-63", focus(device));
		device.press("DOWN DOWN DOWN DOWN DOWN DOWN DOWN DOWN DOWN DOWN ENTER");
		// Focus is now media-93, which sits at 93 - 70 = 23 in the list 70..99, so the list need
		// not begin at the chosen video.
		assertPlays(device, "0", 70, 30, 23);
		device.press("LEFT DOWN ENTER RIGHT RIGHT ENTER");
		assertPlays(device, "1", 0, 7, 1);
	}
}
