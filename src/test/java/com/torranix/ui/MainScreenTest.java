package com.torranix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torranix.android.util.ImageCache;
import com.torranix.ui.widget.MenuItem;

import org.junit.Test;

import java.io.File;

/**
 * Checks MainScreen after startup and feeds PageRequestCallback answers straight into a running
 * screen.
 */
public class MainScreenTest extends AppTest {

	@Test
	public void showsTheFirstCategoryInAGridOfThree() throws Exception {
		Device device = started();
		MainScreen screen = (MainScreen) device.screen();
		assertEquals("menu-0", focus(device));
		assertFalse(screen.loadingIndicator.isVisible());
		assertEquals("山海情 第1集42545", text(device, "media-0"));
		assertNull(screen.findActor("media-30"));
		Actor first = screen.findActor("media-0");
		for (int i = 0; i < 30; i++) {
			Actor item = screen.findActor("media-" + i);
			// Items sit three to a row, 502 apart in x and 360 in y, so item 4 is one column right
			// of item 0 and one row below it.
			assertEquals(first.getX() + i % 3 * 502, item.getX(), 0.01f);
			assertEquals(first.getY() - i / 3 * 360, item.getY(), 0.01f);
			// Only the first ten items have thumbnails, and the cache folder holds exactly their
			// ten files.
			assertEquals(i < 10, Device.field(item, "thumbnail") != null);
		}
		assertEquals(10, new File(ImageCache.cacheDirPath).list().length);
		// Four more calls leave lastShownIndex at 29, the last of the 30 items shown.
		for (int i = 0; i < 4; i++)
			screen.mediaPage.loadVisibleItems();
		assertEquals(29, Device.field(screen.mediaPage, "lastShownIndex"));
		device.press("DOWN DOWN");
		device.run(1.5f);
		assertEquals("menu-2", focus(device));
		MenuItem item = (MenuItem) screen.findActor("menu-1");
		// setText keeps the given text in fullText.
		item.setText("纪录片");
		assertEquals("纪录片", Device.field(item, "fullText").toString());
	}

	@Test
	public void pageRequestCallbackKeepsTheNextPageAndAlwaysFinishes() throws Exception {
		Device device = started();
		MainScreen screen = (MainScreen) device.screen();
		final int[] finished = {0};
		PageCallback callback = new PageCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				finished[0]++;
			}
		};
		String video = "{\"label\":\"a\",\"visits\":1,\"image\":\"http://catalog.example/api/thumb/0/0.png\",\"url\":\"v\"}";
		new PageRequestCallback(screen, callback, PageKind.anotherPage).onResult(true, "{\"videos\":[" + video + "],\"next\":\"n\"}");
		// Running for 0.2 seconds lets render-thread work finish before the asserts.
		device.run(0.2f);
		// The page's next URL is kept, and the grid grows by the page's single video.
		assertEquals("n", screen.pendingUrl);
		assertTrue(screen.hasPendingPage);
		assertEquals(65, screen.mediaPage.getTotalItems());
		assertEquals(1, finished[0]);

		new PageRequestCallback(screen, callback, PageKind.anotherPage).onResult(true, "{\"videos\":[" + video + "]}");
		device.run(0.2f);
		// Without next, pendingUrl becomes null and hasPendingPage becomes false.
		assertNull(screen.pendingUrl);
		assertFalse(screen.hasPendingPage);
		assertEquals(66, screen.mediaPage.getTotalItems());

		// A failed request and a page whose video lacks every field both hide the indicator, add
		// nothing, and still call onFinish.
		for (String[] failure : new String[][] {{"false", "boom"}, {"true", "{\"videos\":[{}]}"}}) {
			screen.loadingIndicator.show();
			new PageRequestCallback(screen, callback, PageKind.anotherPage).onResult(Boolean.parseBoolean(failure[0]), failure[1]);
			device.run(0.2f);
			assertFalse(screen.loadingIndicator.isVisible());
			assertEquals(66, screen.mediaPage.getTotalItems());
		}
		// Two successes and two failures make four onFinish calls.
		assertEquals(4, finished[0]);
	}
}
