package com.torranix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.torranix.ui.util.Overlap;

import org.junit.Test;

/**
 * Tests KeyNavigator's neighbour search and Overlap without an app or a screen; the candidates are
 * plain actors in one group.
 */
public class KeyNavigatorTest {
	private final Group group = new Group();
	private final KeyNavigator navigator = new WelcomeKeyNavigator(null);

	private Actor add(String name, float x, float y, float width, float height) {
		Actor actor = new Actor();
		actor.setName(name);
		actor.setBounds(x, y, width, height);
		group.addActor(actor);
		return actor;
	}

	@Test
	public void findsTheNearestSiblingThatOverlapsEnough() {
		Actor target = add("target", 100, 100, 100, 100);
		add(null, 50, 100, 100, 100);
		add("far", 0, 100, 100, 100);
		// edge shares only 20 of the target's 100 units of height, and the search does not pick
		// it.
		add("edge", 90, 180, 10, 300);
		assertEquals("far", navigator.findLeft(target));
		add("level", 80, 100, 10, 100);
		add("lower", 80, 60, 10, 100);
		// Of two siblings equally near on the left, the expected answer is lower.
		assertEquals("lower", navigator.findLeft(target));
		add("right", 300, 120, 50, 50);
		assertEquals("right", navigator.findRight(target));
		add("up", 110, 400, 50, 50);
		add("side", 180, 300, 100, 50);
		assertEquals("up", navigator.findUp(target));
		assertNull(navigator.findDown(target));
		// No actor lies below the target, and a null start also gives null.
		assertNull(navigator.findDown(null));
	}

	@Test
	public void overlapOfTwoSpans() {
		assertTrue(Overlap.overlaps(0, 10, 5, 10));
		assertFalse(Overlap.overlaps(0, 10, 10, 10));
		assertEquals(5, Overlap.overlapLength(0, 10, 5, 10), 0);
		// A span inside another overlaps by its own length, here 4.
		assertEquals(4, Overlap.overlapLength(3, 4, 0, 10), 0);
	}
}
