package com.torranix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/**
 * Covers entering categories from the menu and paging through a long category.
 */
public class CategoryTest extends AppTest {

	@Test
	public void enterOnAMenuItemShowsItsCategory() throws Exception {
		Device device = started();
		MainScreen screen = (MainScreen) device.screen();
		Actor shown = screen.findActor("media-1");
		device.press("DOWN ENTER");
		// The first category's item no longer holds a thumbnail after the switch.
		assertNull(Device.field(shown, "thumbnail"));
		assertEquals("流浪地球75207", text(device, "media-0"));
		assertEquals(7, screen.mediaPage.getTotalItems());
		// The second category has seven videos, so no eighth item exists.
		assertNull(screen.findActor("media-7"));
		assertEquals(1, Device.field(screen.findActor("menu-1"), "focusedIndex"));
		Actor first = screen.findActor("media-0");
		device.press("ENTER DOWN DOWN ENTER");
		assertEquals(3, Device.field(screen.findActor("menu-3"), "focusedIndex"));
		// The grid's first actor survives these presses, so items are reused rather than replaced.
		assertSame(first, screen.findActor("media-0"));
	}

	@Test
	public void movingDownALongCategoryLoadsItsPages() throws Exception {
		Device device = started();
		MainScreen screen = (MainScreen) device.screen();
		device.press("RIGHT DOWN DOWN DOWN DOWN");
		assertNull(screen.findActor("media-30"));
		device.press("DOWN");
		assertNotNull(screen.findActor("media-59"));
		// The fifth DOWN loads items 30 to 59, and media-30 sits one 360-unit row below media-27,
		// within a tolerance of 1.
		assertEquals(screen.findActor("media-27").getY() - 360, screen.findActor("media-30").getY(), 1);
		assertNull(screen.findActor("media-60"));
		assertTrue(screen.hasPendingPage);
		// Counting the earlier five, 33 DOWNs move 33 rows of three down the first column, which
		// ends at media-99.
		for (int i = 5; i < 33; i++)
			device.press("DOWN");
		assertEquals("media-99", focus(device));
		assertEquals(100, screen.mediaPage.getTotalItems());
		assertFalse(screen.hasPendingPage);
		// With no page pending, a DOWN on the last item loads nothing more.
		device.press("DOWN");
		assertEquals(100, screen.mediaPage.getTotalItems());
	}
}
