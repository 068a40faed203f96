/*
 * Presses remote keys through Device and checks the focused actor's name after each one. Then
 * checks that the navigator refuses an unhandled key, and how media-2 moves at the grid's top edge
 * and when the grid scrolls.
 */
package com.torranix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class NavigationTest extends AppTest {

	@Test
	public void theRemoteMovesTheFocusBetweenMenuAndGrid() throws Exception {
		Device device = started();
		// From media-1, DOWN reaches media-4, so grid rows hold three; from media-3, three RIGHT
		// presses stop at media-5, the row's end.
		String[][] moves = {{"DOWN", "menu-1"}, {"RIGHT", "media-0"}, {"RIGHT", "media-1"}, {"DOWN", "media-4"},
				{"LEFT", "media-3"}, {"LEFT", "menu-1"}, {"RIGHT", "media-3"}, {"RIGHT RIGHT RIGHT", "media-5"}};
		for (String[] move : moves) {
			device.press(move[0]);
			assertEquals(move[1], focus(device));
		}
		assertFalse(device.screen().navigator.onKeyDown(Keys.A));

		device.press("UP");
		Actor top = device.screen().findActor("media-2");
		float y = top.getY();
		assertTrue(device.screen().navigator.onKeyDown(Keys.DPAD_UP));
		device.run(0.1f);
		assertEquals("media-2", focus(device));
		assertTrue(top.getY() < y - 1);
		device.run(1);
		assertEquals(y, top.getY(), 3);

		device.press("DOWN DOWN DOWN");
		assertTrue(top.getY() > y + 100);
	}
}
