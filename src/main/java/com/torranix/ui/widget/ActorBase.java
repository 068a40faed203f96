/*
 * Base for focusable widgets: a focus flag, an optional focus image drawn while focused, and four
 * explicit neighbour names. drawImage is shared with the group widgets, so every image is
 * stretched over its actor's current bounds, scale and rotation.
 */
package com.torranix.ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torranix.ui.cache.AssetCache;
import com.torranix.ui.util.Layout;

/**
 * Focusable actor. The next* names, when set, override the navigator's geometric search; the
 * focus image is drawn while the actor is focused.
 */
public class ActorBase extends Actor {

	/**
	 * Protected so subclasses such as MediaItem can add their own drawing while focused.
	 */
	protected boolean focused;
	private String focusImage;
	private String nextUp;
	private String nextDown;
	private String nextLeft;
	private String nextRight;

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/**
	 * Position and size in 1920x1080 design units.
	 */
	public void setFrame(float x, float y, float width, float height) {
		// Sizes scale the same way as positions: a width of 502 units is about 334.7 pixels on a
		// 1280-wide screen.
		setBounds(Layout.scaleX(x), Layout.scaleY(y), Layout.scaleX(width), Layout.scaleY(height));
	}

	public void setFocusImage(String focusImage) {
		this.focusImage = focusImage;
	}

	/**
	 * Draws the image over the actor's bounds, with its origin, scale and rotation.
	 */
	static void drawImage(Batch batch, Actor actor, Texture image) {
		if (image != null) {
			// The whole texture is the source region, so its pixel size never matters; a null
			// image draws nothing.
			batch.draw(image, actor.getX(), actor.getY(), actor.getOriginX(), actor.getOriginY(), actor.getWidth(),
					actor.getHeight(), actor.getScaleX(), actor.getScaleY(), actor.getRotation(), 0, 0,
					image.getWidth(), image.getHeight(), false, false);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (focused && focusImage != null) {
			// Fetched through AssetCache, so the focus texture loads on the first focused frame
			// and is shared by every actor that names it.
			drawImage(batch, this, AssetCache.getInstance().get(focusImage));
		}
	}

	public String getNextUp() {
		return nextUp;
	}

	public void setNextUp(String nextUp) {
		this.nextUp = nextUp;
	}

	public String getNextDown() {
		return nextDown;
	}

	public void setNextDown(String nextDown) {
		this.nextDown = nextDown;
	}

	public String getNextLeft() {
		return nextLeft;
	}

	public void setNextLeft(String nextLeft) {
		this.nextLeft = nextLeft;
	}

	public String getNextRight() {
		return nextRight;
	}

	public void setNextRight(String nextRight) {
		this.nextRight = nextRight;
	}

}
