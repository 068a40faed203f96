package com.torranix.ui.entity;

public class MediaBean {
	private final String label;
	private final int numOfVisist;
	private final String imageUrl;
	private final String url;

	public MediaBean(String label, int numOfVisist, String imageUrl, String url) {
		this.label = label;
		this.numOfVisist = numOfVisist;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	public String getLabel() {
		return label;
	}

	public int getNumOfVisist() {
		return numOfVisist;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}
}
