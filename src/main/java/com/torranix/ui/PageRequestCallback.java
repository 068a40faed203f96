/*
 * Parses a page response into MediaBeans and a next URL, stores the URL on the MainScreen, and
 * then hands the list to showMediaList.
 */
package com.torranix.ui;

import com.torranix.android.util.RequestCallback;
import com.torranix.ui.entity.MediaBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses a page of videos: "videos", each with label, visits, image and url, and "next", the URL
 * of the following page, absent on the last one.
 */
class PageRequestCallback implements RequestCallback {
	final MainScreen owner;
	final PageCallback callback;
	final PageKind kind;

	PageRequestCallback(MainScreen owner, PageCallback callback, PageKind kind) {
		this.owner = owner;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public void onResult(boolean ok, String body) {
		// The indicator is hidden first, on success and failure alike.
		owner.loadingIndicator.hide();
		ArrayList<MediaBean> list = null;
		if(ok)
		{
			try
			{
				JSONObject page = new JSONObject(body);
				JSONArray videos = page.getJSONArray("videos");
				list = new ArrayList<MediaBean>();
				for(int i = 0;i < videos.length();i++)
				{
					JSONObject video = videos.getJSONObject(i);
					list.add(new MediaBean(video.getString("label"), video.getInt("visits"), video.getString("image"), video.getString("url")));
				}
				// A missing "next" yields null, which clears hasPendingPage on the last page.
				owner.pendingUrl = page.optString("next", null);
				owner.hasPendingPage = owner.pendingUrl != null;
			}catch(Exception e)
			{
				list = null;
			}
		}
		// Without a list onFinish still runs, so a paused caller resumes; a null callback is
		// allowed.
		if(list != null)
			owner.showMediaList(list, kind, callback);
		else if(callback != null)
			callback.onFinish();
	}
}
