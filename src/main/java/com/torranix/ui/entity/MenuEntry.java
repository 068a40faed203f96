/*
 * Mutable holder for one menu entry's id, URL and title, filled through setters.
 */
package com.torranix.ui.entity;

public class MenuEntry {
	private String id;
	private String url;
	private String title;

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
