/*
 * Turns key presses into focus changes between actors found by name on the screen. A direction
 * move first uses the neighbour name stored on the focused ActorBase, then the sibling search
 * inherited from KeyNavigator, and stores what it finds. When nothing is found, media tiles and
 * menu entries scroll their list, and left or right hands focus between the actors named
 * "menuPage" and "mediaPage", each remembering its last focused item. Select loads a category or
 * starts playback of up to 30 media items, and back works through the toast.
 */
package com.torranix.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;
import com.torranix.android.AndroidLauncher;
import com.torranix.ui.cache.AssetCache;
import com.torranix.ui.entity.MediaBean;
import com.torranix.ui.widget.ActorBase;
import com.torranix.ui.widget.Direction;
import com.torranix.ui.widget.FocusBase;
import com.torranix.ui.widget.FocusScroller;
import com.torranix.ui.widget.MenuItem;
import com.torranix.ui.widget.Toast;
import com.torranix.ui.widget.list.MediaList;

import java.util.ArrayList;

public class FocusNavigator extends KeyNavigator{

	public FocusNavigator(BaseScreen context) {
		super(context);
	}

	@Override
	protected void moveDown() {
		Actor focusedActor = screen.getFocusedActor();
		// With nothing focused, a direction key only asks the screen to restore focus. A focused
		// actor that is not an ActorBase is ignored.
		if(focusedActor == null)
		{
			screen.refreshFocus();
			return;
		}
		else if(!(focusedActor instanceof ActorBase))
		{
			return;
		}
		ActorBase target = (ActorBase) focusedActor;
		String nextActorName = target.getNextDown();
		if(nextActorName == null)
		{
			nextActorName = findDown(target);
			if(nextActorName == null)
			{
				if(target.getName().contains("media-"))
				{
					Group parent = target.getParent();
					if(parent != null && parent instanceof MediaList)
					{
						MediaList mediaList = (MediaList)parent;
						//列表正在移动焦点时，0.2秒后执行延迟任务
						if(mediaList.isPaused())
						{
							// While the list is paused mid-move, the same down move is retried
							// after 0.2 s on the shared Timer.
							Timer.schedule(new DelayedMoveDownTask(this),0.2f);
							return;
						}
						// Tiles are counted as rows of three, so index / 3 is the row. With 10
						// items the last row is 9 / 3 = 3, so tile 9 takes the branch that moves
						// and scrolls the list itself.
						int totalItems = mediaList.getTotalItems();
						try
						{
							// Tile names look like media-7. A name whose second term is not a
							// number throws, and the catch drops the move.
							String[] nameTerms = target.getName().split("-");
							//索引号下标从0开始
							int index = Integer.parseInt(nameTerms[1]);
							//如果已经处于最后一行
							if(index /3 == (totalItems-1) / 3)
							{
								mediaList.moveFocus(Direction.down);
								mediaList.scroll(Direction.down);
							}
							else
							{
								// Otherwise the target is index + 2, or index + 1 when that would
								// reach the end. With 10 items, tile 4 goes to 6 and tile 8 goes
								// to 9.
								int newItemIndex;
								if(index + 2 < totalItems)
								{
									newItemIndex = index+2;
								}
								else
								{
									newItemIndex = index + 1;
								}
								String targetItemId = nameTerms[0] + "-" + newItemIndex;
								// The pending name is set before the list moves its focus, and
								// changeFocus runs last with the old actor as the source.
								screen.setPendingFocus(targetItemId);
								mediaList.moveFocus(Direction.down);
								screen.changeFocus(targetItemId, target);
							}
							
						}catch(Exception e)
						{
							
						}
					}
				}
				else if(target.getName().contains("menu-"))
				{
					Group parent = target.getParent();
					if(parent != null && parent instanceof FocusScroller)
					{ 
						((FocusScroller)parent).scroll(Direction.down);
					}
				}
				return;
			}
			// The found name is stored on the actor, so a later press that reads getNextDown can
			// skip findDown.
			target.setNextDown(nextActorName);
		}
		screen.setPendingFocus(nextActorName);
		Group parent = target.getParent();
		if(parent != null && parent instanceof FocusScroller)
		{
			((FocusScroller)parent).moveFocus(Direction.down);
		}
		screen.changeFocus(nextActorName, target);
	}

	@Override
	protected void moveUp() {
		Actor focusedActor = screen.getFocusedActor();
		if(focusedActor == null)
		{
			screen.refreshFocus();
			return;
		}
		else if(!(focusedActor instanceof ActorBase))
		{
			return;
		}
		ActorBase target = (ActorBase) focusedActor;
		String nextActorName = target.getNextUp();
		if(nextActorName == null)
		{
			nextActorName = findUp(target);
			if(nextActorName == null)
			{
				// Unlike moving down, there is no tile arithmetic here. At the top edge, media
				// tiles and menu entries alike only scroll their FocusScroller up.
				if(target.getName().contains("media-"))
				{
					
					Group parent = target.getParent();
					if(parent != null && parent instanceof FocusScroller)
					{
						((FocusScroller)parent).scroll(Direction.up);
					}
				}
				else if(target.getName().contains("menu-"))
				{
					Group parent = target.getParent();
					if(parent != null && parent instanceof FocusScroller)
					{
						((FocusScroller)parent).scroll(Direction.up);
					}
				}
				return;
			}
			target.setNextUp(nextActorName);
		}
		screen.setPendingFocus(nextActorName);
		Group parent = target.getParent();
		if(parent != null && parent instanceof FocusScroller)
		{
			((FocusScroller)parent).moveFocus(Direction.up);
		}
		screen.changeFocus(nextActorName, target);
	}

	@Override
	protected void moveLeft() {
		Actor focusedActor = screen.getFocusedActor();
		if(focusedActor == null)
		{
			screen.refreshFocus();
			return;
		}
		//如果当前焦点项不是ActorBase子类，则不受当前Navigator控制
		else if(!(focusedActor instanceof ActorBase))
		{
			return;
		}
		ActorBase target = (ActorBase) focusedActor;
		String nextActorName = target.getNextLeft();
		if(nextActorName == null)
		{
			nextActorName = findLeft(target);
			if(nextActorName == null)
			{
				//如果当前焦点处于视频列表，而nextActor找不到符合条件的，直接当前焦点移到组合列表
				if(focusedActor.getName().contains("media"))
				{
					Actor actor = screen.findActor("menuPage");
					if(actor != null && actor instanceof FocusBase)
					{
						String nextFocused = ((FocusBase) actor).getLastFocusedName();
						if(nextFocused == null)
							nextFocused = ((FocusBase) actor).getDefaultFocusName();
						//记录视频列表的焦点项，然后将焦点移到组合列表
						actor = screen.findActor("mediaPage");
						if(actor != null)
						{
							((FocusBase) actor).setLastFocusedName(target.getName());
							screen.changeFocus(nextFocused, screen.getFocusedActor());
						}
					}
				}
				return;
			}
			target.setNextLeft(nextActorName);
		}
		screen.changeFocus(nextActorName, target);
	}

	@Override
	protected void moveRight() {
		Actor focusedActor = screen.getFocusedActor();
		if(focusedActor == null)
		{
			screen.refreshFocus();
			return;
		}
		//如果当前焦点项不是ActorBase子类，则不受当前Navigator控制
		else if(!(focusedActor instanceof ActorBase))
		{
			return;
		}
		ActorBase target = (ActorBase) focusedActor;
		String nextActorName = target.getNextRight();
		if(nextActorName == null)
		{
			nextActorName = findRight(target);
			if(nextActorName == null)
			{
				//如果当前焦点处于组合列表，而nextActor找不到符合条件的，直接当前焦点移到视频列表
				if(focusedActor.getName().contains("menu"))
				{
					Actor actor = screen.findActor("mediaPage");
					if(actor != null && actor instanceof FocusBase)
					{
						String nextFocused = ((FocusBase) actor).getLastFocusedName();
						if(nextFocused == null)
							nextFocused = ((FocusBase) actor).getDefaultFocusName();
						//记录组合列表的焦点项，然后将焦点移到视频列表
						actor = screen.findActor("menuPage");
						if(actor != null)
						{
							((FocusBase) actor).setLastFocusedName(target.getName());
							screen.changeFocus(nextFocused, screen.getFocusedActor());
						}
					}
				}
				return;
			}
			target.setNextRight(nextActorName);
		}
		screen.changeFocus(nextActorName, target);
	}

	@Override
	protected void onSelect() {
		Actor focusedActor = screen.getFocusedActor();
		if(focusedActor == null)
			return;
		String name = focusedActor.getName();
		if(name.contains("menu-"))
		{
			// The screen must be a MainScreen, or the cast throws into the catch in onKeyDown. The
			// selected index is recorded through MenuItem.setFocusedIndex after the category load
			// starts.
			int index = ((MenuItem)focusedActor).getIndex();
			((MainScreen)screen).selectItem(index);
			MenuItem.setFocusedIndex(index);
		}
		else if(name.contains("media-"))
		{
			try
			{
				int index = Integer.parseInt(name.split("-")[1]);
				Group parent = focusedActor.getParent();
				if(parent != null && parent instanceof MediaList)
				{
					//跳转至播放器
					ArrayList mediaItems = ((MediaList) parent).getMediaItems();
					((MainScreen)screen).setPageIndex(index);
					screen.pause();
					screen.hide();
					Game.getInstance().pause();
					int items = mediaItems.size();
					//如果列表够长，则启用页数管理
					if(items >= 30)
					{
						// Lists of 30 or more are cut to a 30-item window, and index is rebased
						// into it. With 50 items and index 40, 70 > 50, so the window is 20 to 49
						// and index becomes 20. With index 5, the window is 5 to 34 and index
						// becomes 0.
						int start = 0;
						if(index + 30 > items)
						{
							start = items - 30;
							index -= start;
						}
						else
						{
							items = index + 30;
							start = index;
							index = 0;
						}
						ArrayList<MediaBean> pageList = new ArrayList<MediaBean>();
						while(start < items)
						{
							pageList.add((MediaBean)mediaItems.get(start));
							start ++;
						}
						AndroidLauncher.getInstance().playMediaList(pageList, index);
					}
					else
					{
						AndroidLauncher.getInstance().playMediaList(mediaItems, index);
					}
				}
				
			}catch(Exception e)
			{
				
			}
		}
	}

	@Override
	protected void onBack() {
		if(screen != null)
		{
			// The first back press shows the toast. A press while it is still showing clears the
			// asset cache and its folder, then exits the app.
			Actor toast = screen.findActor("toast");
			if(toast != null)
			{
				Toast t = (Toast)toast;
				if(t.isShowing())
				{
					//结束游戏
					AssetCache.getInstance().clear();
					AssetCache.clearAssetFolder();
					AndroidLauncher.getInstance().exit();
				}
				else
				{
					t.show();
				}
			}
		}
	}

}
