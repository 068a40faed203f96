/*
 * Draws its image, then the text if one is set, using the font the caller supplies.
 */
package com.torranix.ui.sprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;

/**
 * An image with a line of text centred on it.
 */
public class TextBox extends ImageSprite {

	private CharSequence text;

	public void setText(CharSequence text) {
		this.text = text;
	}

	public void draw(Batch batch, BitmapFont font) {
		draw(batch);
		if (text != null) {
			TextBounds bounds = font.getBounds(text);
			// Text is drawn from its top, so a box height of 100 and a text height of 20 put the
			// top 60 above getY.
			font.draw(batch, text, getX() + (getWidth() - bounds.width) / 2, getY() + (getHeight() + bounds.height) / 2);
		}
	}
}
