/*
 * Lays out media entries as a three-column grid of MediaItem actors named "media-N", turning a
 * backing list into actors one page of roughly 30 at a time. Once every received entry has an
 * actor, it asks the current MainScreen for more. appendItems feeds the backing list. moveFocus
 * and updateVisibility parse the focused index from the actor name, add pages as focus nears the
 * last actor, and show and load thumbnails near focus while hiding and unloading those far off
 * screen. reset() zeroes the progress indexes and clearItems() disposes the actors.
 */
package com.torranix.ui.widget.list;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.torranix.ui.Game;
import com.torranix.ui.MainScreen;
import com.torranix.ui.entity.MediaBean;
import com.torranix.ui.util.Layout;
import com.torranix.ui.widget.Direction;
import com.torranix.ui.widget.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class MediaList extends ScrollGroup {

	/**
	 * Top of the grid in unscaled units; the first row sits 35 below it.
	 */
	private int rowTop;
	private int totalItems;
	private boolean loading;
	private ArrayList mediaItems = new ArrayList();
	private int lastShownIndex = -1;
	private int lastLoadedIndex = -1;
	private final int pageSize = 30;
	private int firstVisibleIndex = 0;
	boolean paused;

	public MediaList() {
		super();
		populate();
		initItems();
	}

	private void addItems(int startIndex, List items) {

		if (startIndex == 0) {
			rowTop = (int) (Layout.unscaleY(super.getHeight()) - 320);
		} else {

			// media-0's current y already includes any scrolling, so unscaling it and adding back
			// the 35 gives a rowTop that keeps new rows aligned with the existing ones.
			Actor item = findActor("media-0");
			rowTop = (int) Layout.unscaleY(item.getY()) + 35;
		}

		for (int i = 0; i < items.size(); i++) {

			int index = i + startIndex;
			int column = index % 3;
			int row = index / 3;

			MediaItem mediaItem = new MediaItem();
			// Column pitch is 502 (477 wide plus a 25 gap) and row pitch is 360. For index 7 this
			// gives column 1, row 2, so x = 527 and y = rowTop - 755.
			mediaItem.setFrame(column * 502 + 25, rowTop - 35 - row * 360,
					477, 320);
			mediaItem.setOrigin(mediaItem.getWidth() / 2.0f,
					mediaItem.getHeight() / 2.0f);
			mediaItem.setName("media-" + index);
			mediaItem.setDefaultImage("images/item_default.png");
			mediaItem.setFocusImage("images/item_focus.png");
			mediaItem.setPlayIcon("images/item_play_icon.png");
			mediaItem.setLabel(
					((MediaBean) items.get(i)).getLabel()
							+ ((MediaBean) items.get(i)).getNumOfVisits(), 30);
			mediaItem.setMedia(((MediaBean) items.get(i)));
			super.addActor(mediaItem);

		}

		lastLoadedIndex = startIndex + items.size() - 1;
		setFocusName(super.getChildren().get(0).getName());

	}

	private boolean loadNextPage() {
		boolean loaded = false;

		if (lastLoadedIndex < 0 || lastLoadedIndex < totalItems - 1) {

			int from;
			int to;

			from = lastLoadedIndex + 1;

			// With 100 entries the pages run 0–29, 30–59, 60–89 and then 90–99, because from 90
			// only 9 entries lie beyond.
			if (totalItems - 1 - from > pageSize) {
				to = lastLoadedIndex + pageSize;
			} else {
				to = totalItems - 1;
			}

			addItems(from, mediaItems.subList(from, to + 1));
			loaded = true;
			
		} else if (lastLoadedIndex == totalItems - 1) {
			requestMoreItems();
		}

		return loaded;

	}

	synchronized private void requestMoreItems() {

		if (paused) {
			return;
		}

		Screen current = Game.getInstance().getScreen();
		// The request goes only through MainScreen; on any other screen this does nothing.
		if (current instanceof MainScreen) {
			
			((MainScreen) current).loadPendingPage(new LoadCallback(this));
		}
	}

	@Override
	public void moveFocus(Direction direction) {
		super.moveFocus(direction);

		synchronized (this) {

			try {
				Actor focusedActor = super.getStage().getKeyboardFocus();

				if (focusedActor == null) {
					return;
				}

				// The index comes from the actor name, so "media-12" gives 12.
				int focusedIndex = Integer.parseInt(focusedActor.getName()
						.split("-")[1]);

				// Adds a page when fewer than 20 actors lie past the focused one.
				if (lastLoadedIndex - focusedIndex < 20) {
					loadNextPage();
				}

				switch (direction) {

				case up:

					// Shows and loads up to six items before focus, for example 4 to 9 for focus
					// 10. firstVisibleIndex ends at the last of these that had been hidden.
					for (int i = focusedIndex - 6 > 0 ? focusedIndex - 6 : 0; i < focusedIndex; i++) {

						Actor actor = super.findActor("media-" + i);

						if (!actor.isVisible()) {
							actor.setVisible(true);
							firstVisibleIndex = i;
						}
						((MediaItem) actor).loadThumbnail();

					}

					float upperScreenBoundary = (getHeight() + getY()) * 2;

					for (int i = focusedIndex; i <= lastLoadedIndex; i++) {

						Actor actor = super.findActor("media-" + i);

						float y = actor.getY();

						// Items lying below the screen by more than twice (height + y) are hidden
						// and unloaded. The loop stops at the first such item that is already
						// hidden.
						if (y < 0 && Math.abs(y) > upperScreenBoundary) {
							if (actor.isVisible()) {
								
								((MediaItem) actor).unloadThumbnail();
								actor.setVisible(false);
								
							} else {
								break;
							}
						}

					}

					break;

				case down:

					// Shows and loads the next four items, capped at the last actor, so focus 10
					// gives 11 to 14.
					int end = lastLoadedIndex - focusedIndex > 4 ? focusedIndex + 4
							: lastLoadedIndex;

					for (int i = focusedIndex + 1; i <= end; i++) {

						Actor actor = super.findActor("media-" + i);

						if (!actor.isVisible()) {
							actor.setVisible(true);
						}

						((MediaItem) actor).loadThumbnail();

					}

					float lowerScreenBoundary = (getHeight() + getY()) * 2;

					for (int i = firstVisibleIndex; i < focusedIndex; i++) {

						Actor actor = super.findActor("media-" + i);

						// Items whose top edge is above twice (height + y) are hidden and
						// unloaded. firstVisibleIndex moves to the latest one hidden, so later
						// scans start there.
						if ((actor.getY() + actor.getHeight()) > lowerScreenBoundary) {

							if (actor.isVisible()) {

								((MediaItem) actor).unloadThumbnail();
								actor.setVisible(false);
								
								firstVisibleIndex = i;

							}

						}

					}

					break;

				}

			} catch (Exception e) {

			}

		}

	}

	public void updateVisibility(String name, Direction direction) {

		if (name == null || !name.contains("media-")) {
			return;
		}

		try {
			int actorIndex = Integer.parseInt(name.split("-")[1]);

			// For up, the actor and the seven after it are shown, and the seven before it are
			// checked for hiding; any other direction mirrors this.
			if (direction == Direction.up) {

				int end = lastLoadedIndex - actorIndex > 7 ? actorIndex + 7
						: lastLoadedIndex;

				// Needs fewer than 10 actors beyond this one to add a page, half the threshold
				// that moveFocus uses.
				if (lastLoadedIndex - actorIndex < 10) {
					loadNextPage();
				}

				for (int i = actorIndex; i <= end; i++) {

					Actor actor = super.findActor("media-" + i);

					if (!actor.isVisible()) {
						actor.setVisible(true);
					}

					((MediaItem) actor).loadThumbnail();

				}

				float upperScreenBoundary = (getHeight() + getY()) * 2;

				for (int i = (actorIndex - 7 > 0 ? actorIndex - 7 : 0); i < actorIndex; i++) {

					Actor actor = super.findActor("media-" + i);

					if ((actor.getY() + actor.getHeight()) > upperScreenBoundary) {

						if (actor.isVisible()) {

							((MediaItem) actor).unloadThumbnail();
							actor.setVisible(false);
							System.out.println("invisable item -- >"
									+ actor.getName());
						}

					}

				}

			} else {

				for (int i = actorIndex - 7 > 0 ? actorIndex - 7 : 0; i <= actorIndex; i++) {

					Actor actor = super.findActor("media-" + i);

					if (!actor.isVisible()) {
						actor.setVisible(true);
					}

					((MediaItem) actor).loadThumbnail();

				}

				float lowerScreenBoundary = (getHeight() + getY()) * 2;

				int end = actorIndex + 7 > lastLoadedIndex ? lastLoadedIndex
						: actorIndex + 7;

				for (int i = actorIndex + 1; i <= end; i++) {

					Actor actor = super.findActor("media-" + i);

					float y = actor.getY();

					// Only items below y 0 by more than twice (height + y) are hidden.
					if (y < 0) {

						if (Math.abs(y) > lowerScreenBoundary) {

							if (actor.isVisible()) {

								((MediaItem) actor).unloadThumbnail();
								actor.setVisible(false);
							}

						}

					}

				}

			}
		} catch (Exception e) {

		}

	}

	public void appendItems(ArrayList items) {

		// New entries only extend the backing list; loadNextPage then turns at most one page of
		// them into actors.
		mediaItems.addAll(items);
		totalItems = mediaItems.size();
		super.setItemCount(totalItems);
		loadNextPage();

	}

	public void initItems() {

	}

	@Override
	public void populate() {

	}

	/**
	 * Loads thumbnails in batches of 10 children after lastShownIndex. With 25 loaded items the
	 * batches end at 9, 19 and then 24.
	 */
	public void loadVisibleItems() {

		if (!loading) {

			synchronized (this) {

				if (lastShownIndex > 0 && lastShownIndex == totalItems - 1) {
					return;
				}

				loading = true;
				int end;

				if (lastLoadedIndex - lastShownIndex >= 10) {
					end = lastShownIndex + 10;
				} else {
					end = lastLoadedIndex;
				}

				SnapshotArray<Actor> children = super.getChildren();

				for (int i = lastShownIndex + 1; i <= end; i++) {
					Actor actor = children.get(i);

					if (actor != null && actor instanceof MediaItem) {

						((MediaItem) actor).loadThumbnail();
					}
				}
				lastShownIndex = end;
				loading = false;
			}
		}
	}

	public void clearItems() {

		if (totalItems > 0) {
			clearActions();
			clearListeners();
			// Iterates over a copied array so that removing actors doesn't disturb the loop; every
			// child is cast to MediaItem.
			for (Actor actor : super.getChildren().toArray()) {
				((MediaItem) actor).dispose();
				super.removeActor(actor);
			}
			super.clearChildren();
			super.clear();
		}
	}

	/**
	 * Resets the counters and the backing list but leaves the actors; clearItems removes those.
	 */
	public void reset() {
		mediaItems.clear();
		lastShownIndex = -1;
		totalItems = 0;
		loading = false;
		lastLoadedIndex = -1;
		firstVisibleIndex = 0;
		setFocusName(null);
		setLastFocusedName(null);
	}

	public ArrayList getMediaItems() {
		return mediaItems;
	}

	public boolean isPaused() {
		return paused;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public int getLastLoadedIndex() {
		return lastLoadedIndex;
	}

}
