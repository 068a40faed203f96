/*
 * Shows a splash image while fonts load and the category catalog is requested, then switches to
 * MainScreen or exits. elapsed, dataLoaded, loadFailed and menuEntries are shared with
 * WelcomeDataCallback, which fills the list or records a failure. render adds each frame's time to
 * elapsed, then checkTransition decides. show must run before render, since it creates the batch,
 * sprites and font and starts the request.
 */
package com.torranix.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torranix.android.AndroidLauncher;
import com.torranix.android.util.HttpRequester;
import com.torranix.android.util.ImageCache;
import com.torranix.ui.font.FontFactory;
import com.torranix.ui.sprite.ImageSprite;
import com.torranix.ui.sprite.TextBox;

import java.io.File;
import java.util.ArrayList;

public class WelcomeScreen extends BaseScreen{
	private Batch batch;
	private ImageSprite background;
	private String dataUrl = "http://catalog.example/api/list/";
	boolean dataLoaded;
	boolean loadFailed;
	TextBox hintBox;
	private BitmapFont font;
	ArrayList menuEntries = new ArrayList<>();
	float elapsed;
	public WelcomeScreen()
	{
		navigator = new WelcomeKeyNavigator(this);
	}
	private void loadData()
	{
		// No network sets the failure hint and restarts the timer, but the request below is still
		// sent.
		loadFailed = !AndroidLauncher.getInstance().isNetworkConnected();
		if(loadFailed)
		{
			hintBox.setText("网络未连接");
			elapsed = 0;
		}
		// The image cache path is set only when the cache directory is available.
		File cacheDir = com.torranix.android.util.CacheDirProvider.getInstance().getCacheDir(AndroidLauncher.getInstance(),"imageCache");
		if(cacheDir != null)
			ImageCache.cacheDirPath = cacheDir.getAbsolutePath();
		HttpRequester.getInstance().request(dataUrl, new WelcomeDataCallback(this));
		
	}

	
	private void checkTransition()
	{
		
		// Each failure resets elapsed to 0, so the app exits 5.5 s after the last failure. Success
		// needs at least 4 s plus loaded fonts and data, and no failure.
		if(loadFailed && elapsed >= 5.5)
		{
			dispose();
			pause();
			hide();
			// On failure no next screen is set, and the app exits.
			Game.getInstance().setScreen(null);
			AndroidLauncher.getInstance().exit();
		}
		else if(elapsed >= 4 && FontFactory.fontsLoaded && dataLoaded && !loadFailed)
		{
			dispose();
			pause();
			hide();
			Game.getInstance().setScreen(new MainScreen(menuEntries));
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if(background != null)
			background.dispose();
		if(hintBox != null)
			hintBox.dispose();
		if(batch != null)
			batch.dispose();
		if(font != null)
			font.dispose();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		background.draw(batch);
		if(loadFailed)
		{
			if(hintBox != null)
				hintBox.draw(batch,font);
		}
		batch.end();
		
		elapsed += Gdx.graphics.getDeltaTime();
		
		checkTransition();
		super.render(delta);
	}
	
	

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void show() {
		super.show();
		font = new BitmapFont(Gdx.files.internal("font/hint.fnt")); //将编译的字体导入  
		font.setColor(Color.BLACK);
		
		batch = new SpriteBatch();
		background = new ImageSprite();
		background.setImage("images/welcome.png");
		background.setBounds(0, 0, 1920, 1080);
		hintBox = new TextBox();
		hintBox.setImage("images/back_bg.png");
		hintBox.setBounds(710, 20, 500, 100);
		FontFactory.init();
		FontFactory.loadFonts();
		loadData();
	

	}
}
