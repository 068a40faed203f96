/*
 * Fills a ScrollGroup with one MenuItem per menu entry, stacked downward, and gives the first one
 * initial focus.
 */
package com.torranix.ui.widget.list;

import com.torranix.ui.entity.MenuEntry;
import com.torranix.ui.util.Layout;
import com.torranix.ui.widget.MenuItem;

import java.util.ArrayList;

public class MenuList extends ScrollGroup {

	private ArrayList<MenuEntry> entries = null;

	public MenuList(ArrayList<MenuEntry> entries) {
		super();
		this.entries = entries;
		populate();
	}

	@Override
	public void populate() {

		int size = this.entries.size();

		// This gap feeds ScrollGroup's scroll distances.
		super.setGap(Layout.scaleY(25.0F));

		for (int i = 0; i < size; i++) {
			MenuItem item = new MenuItem();
			item.setItem(entries.get(i));
			// Rows are 100 units apart from a top of 720, so entry 0 sits at y 620 and entry 2 at
			// y 420.
			item.setFrame(44, 720 - ((i + 1) * 100), 211, 85);
			item.setName("menu-" + i);
			item.setOrigin(item.getWidth() / 2.0f, item.getHeight() / 2.0f);
			item.loadFont(entries.get(i).getTitle(), 38);
			item.setFocusImage("images/menu_item_focus.png");
			item.setIndex(i);
			super.addActor(item);
			if (i == 0) {
				setFocusName(item.getName());
			}
		}

		super.setItemCount(entries.size());
	}

}
