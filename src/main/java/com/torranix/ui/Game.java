/*
 * Application listener whose create opens WelcomeScreen.
 */
package com.torranix.ui;

/**
 * The application listener. The latest instance is the one the screens reach.
 */
public class Game extends com.badlogic.gdx.Game{
	private static Game instance;

	public Game()
	{
		// Set in the constructor, before create runs, so screens can reach the game from the
		// start.
		instance = this;
	}

	public static Game getInstance()
	{
		return instance;
	}

	@Override
	public void create() {
		setScreen(new WelcomeScreen());
	}
}
