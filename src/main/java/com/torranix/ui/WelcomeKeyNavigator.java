/*
 * Navigator whose handlers are all empty; KeyNavigatorTest builds one with a null screen to reach
 * the inherited find methods.
 */
package com.torranix.ui;

/**
 * The splash takes no keys: every action is ignored.
 */
public class WelcomeKeyNavigator extends KeyNavigator{

	public WelcomeKeyNavigator(BaseScreen context) {
		super(context);
	}

	@Override
	protected void moveDown() {
	}

	@Override
	protected void moveUp() {
	}

	@Override
	protected void moveLeft() {
	}

	@Override
	protected void moveRight() {
	}

	@Override
	protected void onSelect() {
	}

	@Override
	protected void onBack() {
	}
}
