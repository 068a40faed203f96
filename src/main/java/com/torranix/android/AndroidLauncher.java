/*
 * Hosts the libGDX game in an Android activity and offers the shared code two platform services: a
 * network check and a hand-off to PlayerActivity. onCreate stores the activity in a static field,
 * so getInstance returns null until creation starts.
 */
package com.torranix.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.torranix.ui.Game;
import com.torranix.ui.entity.MediaBean;

import java.util.ArrayList;

public class AndroidLauncher extends AndroidApplication {
	private static AndroidLauncher instance;

	public static AndroidLauncher getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		initialize(new Game(), new AndroidApplicationConfiguration());
	}

	public boolean isNetworkConnected() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, and that counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Starts the player on the videos' URLs from the given index.
	 */
	public void playMediaList(ArrayList<MediaBean> list, int index) {
		// Only the URLs are passed, in list order, so index still names the same video in the
		// player.
		String[] urls = new String[list.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = list.get(i).getUrl();
		}
		Intent intent = new Intent(this, PlayerActivity.class);
		intent.putExtra(PlayerActivity.URLS, urls);
		intent.putExtra(PlayerActivity.INDEX, index);
		startActivity(intent);
	}
}
