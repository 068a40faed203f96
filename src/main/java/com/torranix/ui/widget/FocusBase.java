/*
 * Container for a focusable region. setArea takes design units like ActorBase.setFrame, and the
 * focus names are only stored here for callers to read back.
 */
package com.torranix.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.torranix.ui.cache.AssetCache;
import com.torranix.ui.util.Layout;

/**
 * Group that draws its image behind its children and remembers its default and last focused
 * item names.
 */
public class FocusBase extends Group {

	private String image;
	private String defaultFocusName;
	private String lastFocusedName;
	protected float topPadding;
	/**
	 * topPadding and itemHeight are kept for subclasses; FocusBase itself never reads them.
	 */
	protected float itemHeight;

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Position and size in 1920x1080 design units.
	 */
	public void setArea(float x, float y, float width, float height) {
		setBounds(Layout.scaleX(x), Layout.scaleY(y), Layout.scaleX(width), Layout.scaleY(height));
	}

	public void setTopPadding(float topPadding) {
		this.topPadding = topPadding;
	}

	public void setItemHeight(float itemHeight) {
		this.itemHeight = itemHeight;
	}

	public void setFocusName(String name) {
		defaultFocusName = name;
	}

	public String getDefaultFocusName() {
		return defaultFocusName;
	}

	public String getLastFocusedName() {
		return lastFocusedName;
	}

	public void setLastFocusedName(String name) {
		lastFocusedName = name;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (image != null) {
			// The image takes the group's own bounds and rotation, which LoadingIndicator uses to
			// spin it.
			ActorBase.drawImage(batch, this, AssetCache.getInstance().get(image));
		}
		// Children are drawn after the image, so they appear on top.
		super.draw(batch, parentAlpha);
	}

}
