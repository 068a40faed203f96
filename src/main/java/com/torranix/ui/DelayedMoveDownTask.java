/*
 * Timer task that calls the navigator's moveDown when it fires.
 */
package com.torranix.ui;

import com.badlogic.gdx.utils.Timer;

class DelayedMoveDownTask extends Timer.Task{
	private final KeyNavigator navigator;

	DelayedMoveDownTask(KeyNavigator navigator)
	{
		this.navigator = navigator;
	}

	@Override
	public void run() {
		navigator.moveDown();
	}
}
