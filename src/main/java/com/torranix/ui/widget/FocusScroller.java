/*
 * Abstract base for focus-driven scrolling widgets. It holds the pending scroll distance and
 * direction, the scrolling flags, the item count and the spacing that subclasses share, and it
 * leaves moveFocus and scroll to them.
 */
package com.torranix.ui.widget;

import com.torranix.ui.util.Layout;

public abstract class FocusScroller extends FocusBase {

	protected Direction direction;
	private int itemCount;
	protected float scrollDistance;
	protected boolean scrollingUp;
	protected boolean scrollingDown;
	protected float screenHeight = Layout.screenHeight;
	protected float screenWidth = Layout.screenWidth;
	/**
	 * Scales with the shorter screen side, so a 1280 by 720 screen gives 720 / 95, about 7.58.
	 */
	protected float scrollSpeed = Math.min(screenHeight, screenWidth) / 95.0f;
	private float spacing;

	protected ItemSize size = ItemSize.medium;

	public void setItemSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void adjustScroll(float scroll, Direction direction) {
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;

	}

	public abstract void moveFocus(Direction direction);

	public abstract void scroll(Direction direction);

	public void scrollBy(Direction direction, int distance) {
	}

	public int getItemCount() {
		return itemCount;
	}

	public float getSpacing() {
		return spacing;
	}

}
