/*
 * Immutable record of one video from a page response: its label, visit count, thumbnail URL and
 * playback URL, filled from the JSON fields label, visits, image and url.
 */
package com.torranix.ui.entity;

public class MediaBean {
	private final String label;
	private final int numOfVisits;
	private final String imageUrl;
	private final String url;

	public MediaBean(String label, int numOfVisits, String imageUrl, String url) {
		this.label = label;
		this.numOfVisits = numOfVisits;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	public String getLabel() {
		return label;
	}

	public int getNumOfVisits() {
		return numOfVisits;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}
}
