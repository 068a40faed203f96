/*
 * A grid cell tied to one MediaBean. loadThumbnail uses the cached file when it exists and
 * otherwise downloads it through Gdx.net; in both cases it builds the texture on the render
 * thread, and unloadThumbnail frees it. The wanted flag is true from load until unload. It turns
 * repeat loads into no-ops and discards a texture that arrives after an unload.
 */
package com.torranix.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.torranix.android.app.AppHolder;
import com.torranix.android.util.ImageCache;
import com.torranix.ui.cache.AssetCache;
import com.torranix.ui.entity.MediaBean;
import com.torranix.ui.font.FontFactory;
import com.torranix.ui.util.Layout;

/**
 * Grid cell: the video's thumbnail over the default image, its label below, and the play icon
 * while focused. A thumbnail is downloaded once into ImageCache.cacheDirPath and loaded from there.
 */
public class MediaItem extends ActorBase {

	private String defaultImage;
	private String playIcon;
	private CharSequence text;
	private BitmapFont font;
	private MediaBean media;
	private Texture thumbnail;
	private boolean wanted;

	public void setDefaultImage(String defaultImage) {
		this.defaultImage = defaultImage;
	}

	public void setPlayIcon(String playIcon) {
		this.playIcon = playIcon;
	}

	public void setLabel(String text, int fontSize) {
		this.text = text;
		// The font covers only the label's characters, so FontFactory must have loaded its
		// generator first.
		font = FontFactory.create(AppHolder.getInstance().prepareFont(text), Layout.scaleX(fontSize));
	}

	public void setMedia(MediaBean media) {
		this.media = media;
	}

	public void loadThumbnail() {
		if (wanted) {
			return;
		}
		wanted = true;
		// Each non-word character becomes an underscore, giving one flat file name per URL;
		// "a/b.png" becomes "a_b_png".
		final FileHandle file = Gdx.files.absolute(ImageCache.cacheDirPath + "/"
				+ media.getImageUrl().replaceAll("\\W", "_"));
		if (file.exists()) {
			showThumbnail(file);
			return;
		}
		HttpRequest request = new HttpRequest(HttpMethods.GET);
		request.setUrl(media.getImageUrl());
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// Only a 200 answer writes the file. Otherwise nothing shows, and wanted stays
				// true, so the thumbnail is not retried until an unload.
				if (httpResponse.getStatus().getStatusCode() == 200) {
					// false overwrites any earlier file instead of appending to it.
					file.writeBytes(httpResponse.getResult(), false);
					showThumbnail(file);
				}
			}

			@Override
			public void failed(Throwable t) {
			}

			@Override
			public void cancelled() {
			}
		});
	}

	private void showThumbnail(final FileHandle file) {
		// Textures need the GL context, so their creation is posted to the render thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (wanted && thumbnail == null) {
					thumbnail = new Texture(file);
				}
			}
		});
	}

	public void unloadThumbnail() {
		wanted = false;
		if (thumbnail != null) {
			thumbnail.dispose();
			thumbnail = null;
		}
	}

	public void dispose() {
		unloadThumbnail();
		font.dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawImage(batch, this, AssetCache.getInstance().get(defaultImage));
		// A null thumbnail draws nothing, which leaves the default image visible until the
		// thumbnail loads.
		drawImage(batch, this, thumbnail);
		super.draw(batch, parentAlpha);
		if (focused) {
			drawImage(batch, this, AssetCache.getInstance().get(playIcon));
		}
		font.setColor(Color.WHITE);
		// The label sits 10 design units in from the left, about 6.7 pixels on a 1280-wide screen,
		// and one line height above the bottom.
		font.draw(batch, text, getX() + Layout.scaleX(10), getY() + font.getLineHeight());
	}

}
