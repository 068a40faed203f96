/*
 * Each setImage builds a new Texture from an internal file, and dispose frees only the texture
 * currently set.
 */
package com.torranix.ui.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A sprite that owns the texture of its image.
 */
public class ImageSprite extends Sprite {

	public void setImage(String path) {
		setRegion(new Texture(Gdx.files.internal(path)));
	}

	public void dispose() {
		getTexture().dispose();
	}
}
