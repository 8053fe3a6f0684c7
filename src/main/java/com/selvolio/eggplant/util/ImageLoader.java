/*
 * One static LruCache and one static three-thread pool serve every ImageLoader instance; each
 * instance only owns a main-thread Handler. loadImage tags the view with the URL first, answers
 * from the cache when it can, and otherwise downloads on the pool, caches the bitmap and posts it
 * back only if the view's tag still holds that URL.
 */
package com.selvolio.eggplant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载: fetches a URL off the main thread into an ImageView, with a small memory cache.
 * A recycled view shows only the image of the URL it was last given.
 */
public class ImageLoader {
	/**
	 * LruCache counts entries here, since sizeOf is not overridden: at most 32 bitmaps whatever
	 * their byte size.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
	/**
	 * At most three downloads run at once; later requests wait in the pool's queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The context is neither stored nor used.
	 */
	public ImageLoader(Context context) {
	}

	public void loadImage(final String url, final ImageView view) {
		// Tagging before the cache hit as well lets an older download still in flight see it has
		// been superseded.
		view.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed or undecodable download leaves the view as it was and is not cached, so
				// a later call retries.
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				handler.post(new Runnable() {
					public void run() {
						// The tag is read on the main thread, so a view rebound to another URL
						// meanwhile keeps its newer image.
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each give up after 10 seconds, ending in the catch with null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
