/*
 * Message widget drawn over a FocusBase image; setText builds a font for just the message's
 * characters.
 */
package com.torranix.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.torranix.android.app.AppHolder;
import com.torranix.ui.font.FontFactory;
import com.torranix.ui.util.Layout;

/**
 * A message over its image that hides itself two seconds after it is shown.
 */
public class Toast extends FocusBase {

	private CharSequence text;
	private BitmapFont font;
	/**
	 * Black until setTextColor changes it.
	 */
	private Color textColor = Color.BLACK;

	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	public void setText(String text, int fontSize) {
		this.text = text;
		font = FontFactory.create(AppHolder.getInstance().prepareFont(text), Layout.scaleX(fontSize));
	}

	public void show() {
		// Clearing first restarts the timer, so showing again 1.5 seconds in keeps the toast up
		// for two more seconds.
		clearActions();
		setVisible(true);
		// The delay counts down in act, so the stage must keep acting for the toast to hide.
		addAction(Actions.delay(2, Actions.hide()));
	}

	public void hide() {
		clearActions();
		setVisible(false);
	}

	public boolean isShowing() {
		return isVisible();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		font.setColor(textColor);
		TextBounds bounds = font.getBounds(text);
		// Centred like TextBox: the spare width is split evenly across, and the text's top sits
		// half the text height above the middle.
		font.draw(batch, text, getX() + (getWidth() - bounds.width) / 2, getY() + (getHeight() + bounds.height) / 2);
	}

}
