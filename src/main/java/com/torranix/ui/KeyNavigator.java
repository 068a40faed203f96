package com.torranix.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torranix.ui.util.Overlap;

import java.util.Iterator;

/**
 * Base for remote-control navigation. It maps key codes to abstract move, select and back
 * callbacks. It also finds the nearest named sibling in a direction using the actors' parent-space
 * positions.
 */
public abstract class KeyNavigator {
	protected BaseScreen screen;
	public KeyNavigator(BaseScreen context) {
		screen = context;
	}
	

	/**
	 * Returns true only when the key maps to an action. Any exception from a subclass handler is
	 * swallowed and reported as unhandled, so a failed move never propagates to the input
	 * pipeline.
	 */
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

	/**
	 * Returns the name of the closest named sibling to the left whose vertical span overlaps the
	 * target's, or null if none qualifies. Target must have a parent. The target itself and
	 * unnamed actors are never returned.
	 */
	public String findLeft(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 temp = new Vector2();
		// Transforming (0,0) gives the target's bottom-left corner in parent space. All distances
		// compare these origins, not the facing edges.
		target.localToParentCoordinates(temp);
		float y = temp.y;
		float targetWidth = target.getWidth();
		float height = target.getHeight();
		float minx = Float.MAX_VALUE;

		float maxOverlap = 0;
		float optionalY = Float.MAX_VALUE;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor temp2 = iterator.next();
			if (target.equals(temp2) || temp2.getName() == null)
				continue;
			Vector2 temp1 = new Vector2();
			temp2.localToParentCoordinates(temp1);
			float width = temp2.getWidth();
			float height1 = temp2.getHeight();
			float x = temp.x - temp1.x;
			// Zero distance is accepted, so a sibling sharing the same x can still be chosen if it
			// overlaps vertically.
			if (x >= 0) {
				if(Overlap.overlaps(y, height, temp1.y, height1))
				{
					float overlap = Overlap.overlapLength(y, height, temp1.y, height1);
					// On equal distance, a candidate with a lower y or a larger overlap replaces
					// the current one.
					if(x < minx || (x == minx && (temp1.y < optionalY || overlap > maxOverlap)))
					{
						// The overlap must cover at least half of either actor's height. For
						// example, a 100-high target beside a 300-high sibling qualifies with 60
						// overlap (60 >= 50) but not with 40.
						if(overlap >= height1/2 || overlap >= height/2)
						{
							minx = x;
							optionalY = temp1.y;
							result = temp2.getName();
							maxOverlap = overlap;
						}
							
					}
				}
			}
		}
		return result;
	}

	/**
	 * Mirror of findLeft with distance measured rightwards. maxx holds the smallest distance found
	 * so far.
	 */
	public String findRight(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 temp = new Vector2();
		target.localToParentCoordinates(temp);
		float y = temp.y;
		float targetWidth = target.getWidth();
		float height = target.getHeight();
		float maxx = Float.MAX_VALUE;
		float optionalY = Float.MAX_VALUE;
		float maxOverlap = 0;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor temp2 = iterator.next();
			if (target.equals(temp2) || temp2.getName() == null)
				continue;
			Vector2 temp1 = new Vector2();
			temp2.localToParentCoordinates(temp1);
			float width = temp2.getWidth();
			float height1 = temp2.getHeight();
			float x = temp1.x - temp.x;
			if (x >= 0) {
				if(Overlap.overlaps(y, height, temp1.y, height1))
				{
					float overlap = Overlap.overlapLength(y, height, temp1.y, height1);
					if(x < maxx || (x == maxx && (temp1.y < optionalY || overlap > maxOverlap)))
					{
						if(overlap >= height1/2 || overlap >= height/2){
							maxx = x;
							optionalY = temp1.y;
							result = temp2.getName();
							maxOverlap = overlap;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Vertical counterpart of findLeft. Scene2d's y axis points up, so a sibling is "up" when its
	 * origin y is at or above the target's. It also needs horizontal overlap of at least half of
	 * either width.
	 */
	public String findUp(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 temp = new Vector2();
		target.localToParentCoordinates(temp);
		float x = temp.x;
		float targetWidth = target.getWidth();
		float height = target.getHeight();
		float miny = Float.MAX_VALUE;
		float optionalX = Float.MAX_VALUE;
		float maxOverlap = 0;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor temp2 = iterator.next();
			if (target.equals(temp2) || temp2.getName() == null)
				continue;
			Vector2 temp1 = new Vector2();
			temp2.localToParentCoordinates(temp1);
			float width = temp2.getWidth();
			float height1 = temp2.getHeight();
			float y = temp1.y - temp.y;
			if (y >= 0) {
				if(Overlap.overlaps(x, targetWidth, temp1.x, width))
				{
					float overlap = Overlap.overlapLength(x, targetWidth, temp1.x, width);
					if(y < miny || (y == miny && (temp1.x < optionalX  || overlap > maxOverlap)))
					{
						if(overlap >= width/2 || overlap >= targetWidth/2)
						{
							miny = y;
							optionalX = temp1.x;
							result = temp2.getName();
							maxOverlap = overlap;
						}
						
					}
				}
			}
		}
		return result;
	}

	/**
	 * Same as findUp with the distance measured downwards (target y minus sibling y).
	 */
	public String findDown(Actor target) {
		if(target == null)
			return null;
		String result = null;
		Vector2 temp = new Vector2();
		target.localToParentCoordinates(temp);
		float x = temp.x;
		float targetWidth = target.getWidth();
		float height = target.getHeight();
		float miny = Float.MAX_VALUE;
		float optionalX = Float.MAX_VALUE;
		float maxOverlap = 0;
		Iterator<Actor> iterator = target.getParent().getChildren()
				.iterator();
		while (iterator.hasNext()) {
			Actor temp2 = iterator.next();
			if (target.equals(temp2) || temp2.getName() == null)
				continue;
			Vector2 temp1 = new Vector2();
			temp2.localToParentCoordinates(temp1);
			float width = temp2.getWidth();
			float height1 = temp2.getHeight();
			float y = temp.y - temp1.y;
			if (y >= 0) {
				if(Overlap.overlaps(x, targetWidth, temp1.x, width))
				{
					float overlap = Overlap.overlapLength(x, targetWidth, temp1.x, width);
					if(y < miny || (y == miny && (temp1.x < optionalX  || overlap > maxOverlap)))
					{
						if(overlap >= width/2 || overlap >= targetWidth/2)
						{
							miny = y;
							optionalX = temp1.x;
							result = temp2.getName();
							maxOverlap = overlap;
						}
			
					}
				}
			}
		}
		return result;
	}

	protected abstract void moveDown();

	protected abstract void moveUp();

	protected abstract void moveLeft();

	protected abstract void moveRight();

	protected abstract void onSelect();

	protected abstract void onBack();

}
