/*
 * Scrolls its children vertically around the keyboard-focused actor. moveFocus, adjustScroll,
 * scrollBy and scroll only record a distance and a direction. act() then calls animateScroll each
 * frame, moving every child a shrinking step until less than 2 units remain. scroll() starts an
 * out-and-back motion, and its scrollingUp or scrollingDown flag blocks new scroll() calls until
 * the return leg ends. Gap, margin, view offset and spacing feed the distance formulas.
 */
package com.torranix.ui.widget.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.torranix.ui.util.Layout;
import com.torranix.ui.widget.Direction;
import com.torranix.ui.widget.FocusScroller;

public class ScrollGroup extends FocusScroller {

	private float gap;
	private float defaultScrollDistance = Layout.scaleY(10.0F);
	private float margin;
	private float viewOffset;

	@Override
	public void adjustScroll(float scroll, Direction direction) {
		super.adjustScroll(scroll, direction);

		switch (direction) {

		case up:
			scrollDistance = scroll + margin;
			this.direction = direction;
			break;
		case down:
			scrollDistance = scroll - gap - margin;
			this.direction = direction;
			break;
		}

	}

	@Override
	public void moveFocus(Direction direction) {
		boolean needScrolling = false;
		float adjustScroll = 0;
		
		synchronized (this) {
			
			Actor focusedActor = super.getStage().getKeyboardFocus();
			
			if (focusedActor == null) {
				return;
			}
			
			Vector2 coords = new Vector2();

			focusedActor.localToStageCoordinates(coords);
			
			switch (direction) {
			
			case up:
				// How far the focused actor's top, plus gap and view offset, reaches past the
				// screen. A y of 650, height 85, gap 25 and offset 0 on a 720 screen give 40.
				float currentScrollDistance = coords.y
						+ focusedActor.getHeight() + gap + viewOffset
						- screenHeight;
				adjustScroll = currentScrollDistance;
				needScrolling = currentScrollDistance > 0;
				break;
			case down:
				// Down scrolls only when the focused actor is at or below the group's y.
				if (coords.y <= getY()) {
					needScrolling = true;
				}

				adjustScroll = Math.abs(coords.y - getY());
				break;
			}

			if (needScrolling) {

				scrollDistance = adjustScroll + margin;
				this.direction = direction;
			}

		}

	}

	@Override
	public void scrollBy(Direction direction, int distance) {
		super.scrollBy(direction, distance);
		scrollDistance = distance;
		this.direction = direction;

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (scrollDistance > 2) {
			animateScroll();
		}

	}

	public void populate() {

	}

	public void setGap(float gap) {
		this.gap = gap;
	}

	@Override
	public void scroll(Direction direction) {

		if (!scrollingDown && !scrollingUp) {
			synchronized (this) {

				Actor focusedActor = super.getStage().getKeyboardFocus();

				if (focusedActor == null) {
					return;
				}

				Vector2 coords = new Vector2();

				focusedActor.localToStageCoordinates(coords);

				switch (direction) {

				case up:

					float currentScrollDistance = coords.y
							+ focusedActor.getHeight() + gap + viewOffset
							+ margin - screenHeight;
					// With spacing set, the distance is the overshoot past the screen, floored at
					// 0, plus the spacing, so an overshoot of -40 and a spacing of 30 give 30.
					scrollDistance = super.getSpacing() == 0 ? defaultScrollDistance
							: (currentScrollDistance > 0 ? currentScrollDistance
									: 0)
									+ super.getSpacing();
					this.scrollingUp = true;
					this.direction = direction;
					break;
				case down:

					// Media lists of six items or fewer move only by the spacing.
					float distance = getItemCount() <= 6
							&& focusedActor.getName().contains("media-") ? 0
							: Math.abs(coords.y - getY());

					float adjustScroll = super.getSpacing() == 0 ? defaultScrollDistance
							: super.getSpacing();
					scrollDistance = distance + adjustScroll;
					this.scrollingDown = true;
					this.direction = direction;
					break;
				}

			}
		}
	}

	public void setMargin(float margin) {
		this.margin = margin;
	}

	public void setViewOffset(float viewOffset) {
		this.viewOffset = viewOffset;
	}

	public void animateScroll() {

		// Each frame moves a share of what remains, so the motion eases out. With 200 left, a
		// 0.016 s frame and speed 7.5, the step is 24 units.
		float delta = Gdx.graphics.getDeltaTime() * scrollDistance;

		float scrollSize = Math.min(delta * scrollSpeed, scrollDistance);

		switch (direction) {
		case up:

			SnapshotArray<Actor> children = super.getChildren();

			for (Actor actor : children) {

				actor.setPosition(actor.getX(), actor.getY() - scrollSize);
			}

			break;
		case down:

			children = super.getChildren();

			for (Actor actor : children) {

				actor.setPosition(actor.getX(), actor.getY() + scrollSize);
			}
			break;
		}

		scrollDistance -= scrollSize;

		// Snapping to 0 below 2 units stops act() from calling back in, unless a return leg below
		// sets a new distance.
		if (scrollDistance <= 2) {
			scrollDistance = 0;

			// A scroll started by scroll() runs out and then runs back in the opposite
			// direction. The flag is cleared only when that return leg ends.
			if (scrollingDown) {

				if (direction == Direction.up) {

					scrollingDown = false;

				} else {

					Actor focusedActor = super.getStage().getKeyboardFocus();

					if (focusedActor == null) {
						scrollingDown = false;
						return;
					}

					Vector2 coords = new Vector2();

					focusedActor.localToStageCoordinates(coords);

					// The return leg goes back by the spacing, or the default, for small media
					// lists, and otherwise by the focused actor's distance from the group's y.
					scrollDistance = focusedActor.getName().contains("media-")
							&& getItemCount() <= 6 ? super.getSpacing() == 0 ? defaultScrollDistance
							: super.getSpacing()
							: Math.abs(coords.y - getY());
					direction = Direction.up;

				}

			} else if (scrollingUp) {

				if (direction == Direction.down) {

					scrollingUp = false;

				} else {

					// The return leg of an upward scroll is a fixed spacing, or the default when
					// the spacing is 0.
					scrollDistance = super.getSpacing() == 0 ? defaultScrollDistance
							: super.getSpacing();
					direction = Direction.down;

				}

			}

		}

	}

}
