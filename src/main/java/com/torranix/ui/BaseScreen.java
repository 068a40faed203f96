/*
 * Base for the app's screens, holding a Stage, a KeyNavigator and the input processor that feeds
 * it. changeFocus moves the stage's keyboard focus and the ActorBase focused flags together and
 * remembers the name, so refreshFocus can restore it. Subclasses fill in the three protected
 * fields.
 */
package com.torranix.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.torranix.ui.widget.ActorBase;

/**
 * Focus is the stage's keyboard focus. Keys reach the navigator through inputHandler, which the
 * screen registers when it is shown or resumed.
 */
public class BaseScreen implements Screen{
	protected Stage stage;
	protected KeyNavigator navigator;
	protected InputProcessor inputHandler;
	/**
	 * Name of the actor that should hold focus: setFocus only records it, while changeFocus also
	 * applies it.
	 */
	private String focusName;

	public Actor getFocusedActor()
	{
		return stage == null ? null : stage.getKeyboardFocus();
	}

	public Actor findActor(String name)
	{
		return stage == null ? null : stage.getRoot().findActor(name);
	}

	public void setFocus(String name)
	{
		focusName = name;
	}

	public void setPendingFocus(String name)
	{
		setFocus(name);
	}

	public void changeFocus(String name, Actor fromActor)
	{
		Actor actor = findActor(name);
		// An unknown name leaves the focus and the flags untouched.
		if(actor == null)
			return;
		// The old flag is cleared first so the previous actor stops drawing its focus image.
		if(fromActor instanceof ActorBase)
			((ActorBase) fromActor).setFocused(false);
		stage.setKeyboardFocus(actor);
		focusName = name;
		if(actor instanceof ActorBase)
			((ActorBase) actor).setFocused(true);
	}

	/**
	 * Gives the focus back to the last named actor when nothing holds it.
	 */
	public void refreshFocus()
	{
		if(getFocusedActor() == null)
			changeFocus(focusName, null);
	}

	@Override
	public void show() {
		resume();
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		if(inputHandler != null)
		{
			// Catching the back key keeps Android from closing the activity, so BACK reaches the
			// navigator instead.
			Gdx.input.setCatchBackKey(true);
			Gdx.input.setInputProcessor(inputHandler);
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		if(stage != null)
			stage.dispose();
	}
}
