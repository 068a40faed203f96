/*
 * A menu entry actor that grows to 1.1 scale over half a second when focused and returns to 1.0
 * when not. Each frame it draws its title in black, with the font scaled to match the actor. A
 * static index shared by every item marks one entry, and that entry draws a default background
 * whenever it is not focused. Titles wider than the item are left-aligned; while focused they
 * scroll one character every 500 ms, with the start of the title wrapped into the leftover space.
 */
package com.torranix.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.StringBuilder;
import com.torranix.android.app.AppHolder;
import com.torranix.ui.cache.AssetCache;
import com.torranix.ui.entity.MenuEntry;
import com.torranix.ui.font.FontFactory;
import com.torranix.ui.util.Layout;

public class MenuItem extends ActorBase {

	protected CharSequence text;
	protected BitmapFont font;

	private MenuEntry item;
	/**
	 * Static, so one value is shared by every MenuItem; the item whose index matches it draws the
	 * default background.
	 */
	private static int focusedIndex;
	private int index;
	private StringBuilder visibleText;
	private StringBuilder fullText = new StringBuilder();
	private int scrollOffset = 0;
	private long lastScrollTime = System.currentTimeMillis();
	protected boolean autoScroll = true;

	public static void setFocusedIndex(int focusedIndex) {
		MenuItem.focusedIndex = focusedIndex;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setItem(MenuEntry item) {
		this.item = item;
		setText(item.getTitle());
	}

	public void setText(CharSequence text) {
		this.text = text;
		// Keeps fullText in step with text, since the scrolling branch of draw reads fullText.
		fullText.setLength(0);
		fullText.append(text);
	}

	public void loadFont(String text, int fontSize) {
		
		this.font = FontFactory.create(AppHolder.getInstance().prepareFont(text),
				Layout.scaleX(fontSize));

	}

	@Override
	public void setFocused(boolean focused) {
		this.focused = focused;

		if (focused) {
			// Cancels any running scale so that repeated focus changes don't queue competing
			// animations.
			this.clearActions();
			this.addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
		} else {
			this.clearActions();
			this.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);

		float x = super.getX();
		float y = super.getY();
		float width = super.getWidth();
		float height = super.getHeight();
		float scaleX = super.getScaleX();
		float scaleY = super.getScaleY();
		float rotation = super.getRotation();

		if (index == focusedIndex && !focused) {

			Texture image = AssetCache.getInstance().get(
					"images/menu_item_default.png");

			if (image != null) {
				image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				batch.draw(image, x, y, super.getOriginX(),
						super.getOriginY(), width, height, scaleX, scaleY,
						rotation, 0, 0, image.getWidth(), image.getHeight(),
						false, false);
			}

		}

		if (text != null && font != null) {

			font.setColor(Color.BLACK);
			font.setScale(scaleX, scaleY);
			TextBounds bounds = font.getBounds(text);
			// Centres the text vertically for the current scale. With height 85, scaleY 1.1 and
			// text height 30, textY = y + 85 - 31.75 + 4.25 = y + 57.5.
			float textY = y + height - (height * scaleY - bounds.height) / 2;
			textY = textY + (height * scaleY - height) / 2;

			float textX;
			CharSequence toDraw;

			// scroll text that doesn't fit
			if (width < bounds.width) {
				textX = x + Layout.scaleX(10.0F);
				// Kept free when fitting glyphs.
				float suffixWidth = font.getBounds("..").width;

				// One builder per item is reused and emptied every frame. If the width can't even
				// hold the '..' suffix, the builder stays empty and nothing visible is drawn.
				if (visibleText != null) {
					visibleText.setLength(0);
					toDraw = visibleText;
				} else {
					visibleText = new StringBuilder();
					toDraw = visibleText;
				}

				if (width > suffixWidth) {

					long currentTime = System.currentTimeMillis();
					// Advances one character every 500 ms. The post-increment compares the old
					// offset, so a 5-character title steps 1, 2, 3, 4, 5 and then back to 0.
					if (currentTime - lastScrollTime >= 500) {
						lastScrollTime = currentTime;
						if (scrollOffset++ >= fullText.length) {
							scrollOffset = 0;
						}
					}

					// Unfocused items always show their title from the start.
					if (!focused) {
						scrollOffset = 0;
					}

					// The width for glyphs reserves room for the '..' suffix plus a scaled 15-unit
					// pad.
					int length = font.computeVisibleGlyphs(fullText,
							scrollOffset, fullText.length, width - suffixWidth
									- Layout.scaleX(15.0F));
					visibleText.append(fullText, scrollOffset, length);

					float textWidth = font.getBounds(visibleText.toString()).width;

					// fill the remaining space with the start of the text
					float availableWidth = width - suffixWidth - Layout.scaleX(15.0F)
							- textWidth;
					if (availableWidth > 0) {
						int spacerCapacity = font
								.computeVisibleGlyphs(fullText, 0,
										fullText.length, availableWidth);
						// Two spaces separate the scrolled tail from the wrapped-in start of the
						// title.
						visibleText.append("  ");
						visibleText.append(fullText, 0, spacerCapacity);
					}

					// The offset was forced to 0 for unfocused items, so in effect every unfocused
					// overlong title ends with '..'.
					if (scrollOffset == 0 && !focused ) {
						visibleText.append("..");
					}

				}
			} else {
				textX = x + (width - bounds.width) / 2;
				toDraw = fullText;
			}

			font.draw(batch, toDraw.toString(), textX, textY);
		}

	}

	public int getIndex() {
		return index;
	}

}
