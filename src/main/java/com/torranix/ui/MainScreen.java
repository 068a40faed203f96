/*
 * Builds the main browsing screen, with a category menu on the left and a media list on the right,
 * named "menuPage" and "mediaPage" for FocusNavigator. Choosing a category empties the media list
 * and starts an HTTP fetch tagged with a PageKind. showMediaList hands results to the rendering
 * thread through a ShowMediaListTask. show must run before any selectItem call, since it creates
 * mediaPage and ends by selecting the first category.
 */
package com.torranix.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.torranix.ui.entity.MenuEntry;
import com.torranix.ui.util.Layout;
import com.torranix.ui.widget.LoadingIndicator;
import com.torranix.ui.widget.list.ScrollGroup;
import com.torranix.ui.widget.Toast;
import com.torranix.ui.widget.list.MediaList;
import com.torranix.ui.widget.list.MenuList;

import java.util.ArrayList;

public class MainScreen extends BaseScreen{
	private ArrayList menuEntries = null;
	private int pageIndex;
	private Toast toast;
	String pendingUrl;
	boolean hasPendingPage;
	/**
	 * -1 means nothing is selected yet, so the selectItem(0) at the end of show is not skipped as
	 * a reselection.
	 */
	private int selectedIndex = -1;
	LoadingIndicator loadingIndicator;
	MediaList mediaPage;
	/**
	 * The loading indicator is null until show runs. A given callback gets onStart before the
	 * request is sent.
	 */
	private void fetchPage(String url, PageKind kind,PageCallback callback)
	{
		if(loadingIndicator != null)
			loadingIndicator.show();
		if(callback != null)
			callback.onStart();
		com.torranix.android.util.HttpRequester.getInstance().request(url, new PageRequestCallback(this,callback,kind));
	}
	
	void showMediaList(final ArrayList list, final PageKind kind,final PageCallback callback)
	{
		
		if(list != null)
		{
			// A null list is ignored. Otherwise the task runs on libGDX's rendering thread before
			// the next frame, not on the calling thread.
			Gdx.app.postRunnable(new ShowMediaListTask(this, list,callback));
		}
			
	}
	
	public MainScreen(ArrayList list)
	{
		menuEntries = list;
		navigator = new FocusNavigator(this);
		// The navigator and input handler exist from construction on, before show builds the
		// stage.
		inputHandler = new MainInputHandler(this);
	}
	
	/**
	 * Reselecting the current index does nothing. selectedIndex changes only when the entry has a
	 * non-empty URL, so a category without one can be selected again. index must be within
	 * menuEntries.
	 */
	public void selectItem(int index)
	{
		if(this.selectedIndex != index)
		{
			if(menuEntries != null && menuEntries.size() != 0)
			{
				MenuEntry entry = (MenuEntry) menuEntries.get(index);
				String url = entry.getUrl();
				if(url != null && !url.equals(""))
				{
					mediaPage.clearItems();
					mediaPage.reset();
					mediaPage.setPosition(Layout.scaleX(340),0);
					fetchPage(url, PageKind.anotherClass, null);
					this.selectedIndex = index;
				}
			}
		}
	}
	
	public void loadPendingPage(PageCallback callback)
	{
		// Both the flag and a non-null URL are needed. Otherwise nothing is fetched and the
		// callback is never started.
		if(hasPendingPage && pendingUrl != null)
			fetchPage(this.pendingUrl, PageKind.anotherPage, callback);
	}
	
	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}
	
	@Override
	public void dispose() {
		super.dispose();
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
		super.render(delta);

		// The base render runs first, then the frame is cleared to white and the stage acts and
		// draws with the frame's delta time.
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void show() {
		super.show();
		// A new Stage is built on every show, so all actors and focus are created again each time.
		stage = new Stage(); //新建一个舞台
		//背景
		ScrollGroup bgGroup = new ScrollGroup();
		bgGroup.setImage("images/bg.png");
		bgGroup.setArea(0, 0, 1920, 1080);
		bgGroup.setZIndex(0);
		stage.addActor(bgGroup);
		//左侧列表背景
		bgGroup = new ScrollGroup();
		bgGroup.setImage("images/menu_bg.png");
		bgGroup.setZIndex(0);
		bgGroup.setArea(0, 0, 300, 1080);
		
		stage.addActor(bgGroup);
		//logo
    		ScrollGroup logo = new ScrollGroup();
		logo.setImage("images/logo.png");
		logo.setZIndex(10);
		logo.setArea(0, 725, 301, 302);
    		stage.addActor(logo);
    		//左侧分类列表
    		MenuList menu = new MenuList(menuEntries);
    		menu.setName("menuPage");
    		menu.setPosition(0,Layout.scaleY(10));
    		menu.setSize(Layout.scaleX(300),Layout.scaleY(720));
    		menu.setZIndex(10);
    		menu.setTopPadding(Layout.scaleY(15));
    		menu.setItemHeight(Layout.scaleY(350));
    		menu.setItemSpacing(Layout.scaleY(10));
    		menu.setCullingArea(Rectangle.tmp.set(0,0,menu.getWidth(),menu.getHeight()));
    		stage.addActor(menu);
    		// The menu's default item gets focus as soon as the menu is on the stage, before the
    		// media list exists.
    		setFocus(menu.getDefaultFocusName());
    		refreshFocus();
    		//右侧视频列表
    		mediaPage = new MediaList();
    		mediaPage.setPosition(Layout.scaleX(320),0);
    		mediaPage.setSize(Layout.scaleX(1570),Layout.scaleY(970));
    		mediaPage.setZIndex(10);
    		mediaPage.setName("mediaPage");
    		mediaPage.setTopPadding(Layout.scaleY(30));
    		mediaPage.setItemHeight(Layout.scaleY(150));
    		mediaPage.setItemSpacing(Layout.scaleY(20));
    		mediaPage.setCullingArea(Rectangle.tmp.set(0, 0, mediaPage.getWidth(), mediaPage.getHeight()));
    		stage.addActor(mediaPage);
    		
    		//加载视频列表指示器
    		loadingIndicator = new LoadingIndicator();
		loadingIndicator.setFrontImage("images/loading_front.png");
		loadingIndicator.setImage("images/loading_back.png");
		loadingIndicator.setArea(1065, 385,130,130);
		loadingIndicator.setSize(100,100);
		loadingIndicator.setOrigin(loadingIndicator.getWidth()/2, loadingIndicator.getHeight()/2);
		loadingIndicator.setZIndex(100);
		loadingIndicator.hide();
		stage.addActor(loadingIndicator);
		
		
		toast = new Toast();
		toast.setName("toast");
		toast.setImage("images/back_bg.png");
		toast.setArea(710, 50, 500, 100);
		toast.setTextColor(Color.WHITE);
		toast.setText("再按一次返回键退出",40);
		toast.setZIndex(100);
		toast.hide();
		stage.addActor(toast);
		// This must stay after mediaPage is created, because selectItem clears and repositions it.
		selectItem(0);
		
	}
	
}
