/*
 * Sends every key press to the owning screen's navigator, whose return value tells libGDX whether
 * the key was handled.
 */
package com.torranix.ui;

import com.badlogic.gdx.InputAdapter;

public class MainInputHandler extends InputAdapter{
	private final BaseScreen screen;

	public MainInputHandler(BaseScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public boolean keyDown(int keycode) {
		return screen.navigator.onKeyDown(keycode);
	}
}
