/*
 * Spinner made of two images, toggled by show and hide.
 */
package com.torranix.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.torranix.ui.cache.AssetCache;

/**
 * Shown while a page loads: the front image turns over the background image.
 */
public class LoadingIndicator extends FocusBase {

	private String frontImage;

	public void setFrontImage(String frontImage) {
		this.frontImage = frontImage;
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Minus 360 degrees per second is one clockwise turn each second, whatever the frame rate.
		rotateBy(-360 * delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The front image is drawn last, over the background.
		ActorBase.drawImage(batch, this, AssetCache.getInstance().get(frontImage));
	}

}
