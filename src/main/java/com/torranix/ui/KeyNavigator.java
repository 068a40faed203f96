/*
 * Base for key-driven focus navigation. onKeyDown maps Enter or D-pad centre, the four D-pad
 * directions and Back onto abstract handlers. It returns true when a mapped key's handler
 * completes, and false for other keys or when the handler throws, so exceptions never leave it.
 * The four find methods pick the nearest named sibling in one direction by comparing positions
 * within the target's parent, and return its name or null.
 */
package com.torranix.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torranix.ui.util.Overlap;

import java.util.Iterator;

public abstract class KeyNavigator {
	protected BaseScreen screen;
	public KeyNavigator(BaseScreen context) {
		screen = context;
	}
	

	public boolean onKeyDown(int keyCode) {
		boolean result = true;
		try {
			switch (keyCode) {
			case Keys.ENTER:
			case Keys.DPAD_CENTER:
				onSelect();
				break;

			case Keys.DPAD_LEFT:
				moveLeft();
				break;

			case Keys.DPAD_RIGHT:
				moveRight();
				break;

			case Keys.DPAD_UP:
				moveUp();
				break;
			case Keys.DPAD_DOWN:
				moveDown();
				break;
			case Keys.BACK:
				onBack();
				break;
			default:
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public String findLeft(Actor target) {
		if(target == null)
			return null;
		String result = null;
		// Transforming the zero vector gives the actor's bottom-left corner in parent coordinates,
		// so every sibling is compared in one space. The target must have a parent.
		Vector2 targetPos = new Vector2();
		target.localToParentCoordinates(targetPos);
		float y = targetPos.y;
		float height = target.getHeight();
		float minx = Float.MAX_VALUE;

		float maxOverlap = 0;
		float optionalY = Float.MAX_VALUE;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor sibling = iterator.next();
			// Unnamed siblings are skipped because the result is returned as a name.
			if (target.equals(sibling) || sibling.getName() == null)
				continue;
			Vector2 siblingPos = new Vector2();
			sibling.localToParentCoordinates(siblingPos);
			float siblingHeight = sibling.getHeight();
			// x >= 0 keeps siblings whose left edge is at or left of the target's, with equal x
			// included.
			float x = targetPos.x - siblingPos.x;
			if (x >= 0) {
				// A candidate must share vertical range with the target. The smallest x wins, and
				// at equal x a lower y or a larger overlap replaces the current pick.
				if(Overlap.overlaps(y, height, siblingPos.y, siblingHeight))
				{
					float overlap = Overlap.overlapLength(y, height, siblingPos.y, siblingHeight);
					if(x < minx || (x == minx && (siblingPos.y < optionalY || overlap > maxOverlap)))
					{
						// The overlap must cover at least half of either height. For two actors
						// 100 high, an overlap of 50 passes and one of 40 fails.
						if(overlap >= siblingHeight/2 || overlap >= height/2)
						{
							minx = x;
							optionalY = siblingPos.y;
							result = sibling.getName();
							maxOverlap = overlap;
						}
							
					}
				}
			}
		}
		return result;
	}

	/**
	 * Mirror of findLeft with distance measured rightwards.
	 */
	public String findRight(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 targetPos = new Vector2();
		target.localToParentCoordinates(targetPos);
		float y = targetPos.y;
		float height = target.getHeight();
		float minx = Float.MAX_VALUE;
		float optionalY = Float.MAX_VALUE;
		float maxOverlap = 0;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor sibling = iterator.next();
			if (target.equals(sibling) || sibling.getName() == null)
				continue;
			Vector2 siblingPos = new Vector2();
			sibling.localToParentCoordinates(siblingPos);
			float siblingHeight = sibling.getHeight();
			// Distance runs from the target's left edge to the sibling's, so only siblings
			// starting at or right of it count. The ranking is as in findLeft.
			float x = siblingPos.x - targetPos.x;
			if (x >= 0) {
				if(Overlap.overlaps(y, height, siblingPos.y, siblingHeight))
				{
					float overlap = Overlap.overlapLength(y, height, siblingPos.y, siblingHeight);
					if(x < minx || (x == minx && (siblingPos.y < optionalY || overlap > maxOverlap)))
					{
						if(overlap >= siblingHeight/2 || overlap >= height/2){
							minx = x;
							optionalY = siblingPos.y;
							result = sibling.getName();
							maxOverlap = overlap;
						}
					}
				}
			}
		}
		return result;
	}

	public String findUp(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 targetPos = new Vector2();
		target.localToParentCoordinates(targetPos);
		float x = targetPos.x;
		float targetWidth = target.getWidth();
		float miny = Float.MAX_VALUE;
		float optionalX = Float.MAX_VALUE;
		float maxOverlap = 0;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor sibling = iterator.next();
			if (target.equals(sibling) || sibling.getName() == null)
				continue;
			Vector2 siblingPos = new Vector2();
			sibling.localToParentCoordinates(siblingPos);
			float siblingWidth = sibling.getWidth();
			// In scene2d, y grows upward, so y >= 0 keeps siblings whose bottom edge is at or
			// above the target's. The search then ranks by y, breaks ties by lower x or larger
			// overlap, and applies the half-width rule.
			float y = siblingPos.y - targetPos.y;
			if (y >= 0) {
				if(Overlap.overlaps(x, targetWidth, siblingPos.x, siblingWidth))
				{
					float overlap = Overlap.overlapLength(x, targetWidth, siblingPos.x, siblingWidth);
					if(y < miny || (y == miny && (siblingPos.x < optionalX  || overlap > maxOverlap)))
					{
						if(overlap >= siblingWidth/2 || overlap >= targetWidth/2)
						{
							miny = y;
							optionalX = siblingPos.x;
							result = sibling.getName();
							maxOverlap = overlap;
						}
						
					}
				}
			}
		}
		return result;
	}

	public String findDown(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 targetPos = new Vector2();
		target.localToParentCoordinates(targetPos);
		float x = targetPos.x;
		float targetWidth = target.getWidth();
		float miny = Float.MAX_VALUE;
		float optionalX = Float.MAX_VALUE;
		float maxOverlap = 0;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor sibling = iterator.next();
			if (target.equals(sibling) || sibling.getName() == null)
				continue;
			Vector2 siblingPos = new Vector2();
			sibling.localToParentCoordinates(siblingPos);
			float siblingWidth = sibling.getWidth();
			// This reverses findUp: it keeps siblings whose bottom edge is at or below the
			// target's, nearest first.
			float y = targetPos.y - siblingPos.y;
			if (y >= 0) {
				if(Overlap.overlaps(x, targetWidth, siblingPos.x, siblingWidth))
				{
					float overlap = Overlap.overlapLength(x, targetWidth, siblingPos.x, siblingWidth);
					if(y < miny || (y == miny && (siblingPos.x < optionalX  || overlap > maxOverlap)))
					{
						if(overlap >= siblingWidth/2 || overlap >= targetWidth/2)
						{
							miny = y;
							optionalX = siblingPos.x;
							result = sibling.getName();
							maxOverlap = overlap;
						}
			
					}
				}
			}
		}
		return result;
	}

	/**
	 * Each handler is called from onKeyDown for its key, inside that method's try block.
	 */
	protected abstract void moveDown();

	protected abstract void moveUp();

	protected abstract void moveLeft();

	protected abstract void moveRight();

	protected abstract void onSelect();

	protected abstract void onBack();

}
