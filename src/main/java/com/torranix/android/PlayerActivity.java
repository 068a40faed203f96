/*
 * Reads the URL array and the start index from the intent extras named by URLS and INDEX, and
 * plays them in one VideoView that fills the activity's content.
 */
package com.torranix.android;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the given URLs in turn from the given index, then closes.
 */
public class PlayerActivity extends Activity implements MediaPlayer.OnCompletionListener {
	static final String URLS = "urls";
	static final String INDEX = "index";
	private VideoView videoView;
	private String[] urls;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		urls = getIntent().getStringArrayExtra(URLS);
		// A missing index extra starts at the first URL.
		index = getIntent().getIntExtra(INDEX, 0);
		videoView = new VideoView(this);
		videoView.setOnCompletionListener(this);
		setContentView(videoView);
		play();
	}

	private void play() {
		videoView.setVideoURI(Uri.parse(urls[index]));
		videoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// The index advances before the check, so with 3 URLs, finishing index 2 makes it 3 and
		// closes the activity.
		if (++index < urls.length) {
			play();
		} else {
			finish();
		}
	}
}
