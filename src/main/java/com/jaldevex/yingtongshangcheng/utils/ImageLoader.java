/*
 * Records which address each view wants, then serves a cached bitmap at once or downloads and
 * decodes it on one of three worker threads. The result goes into the cache, and then into the
 * view on the main thread only if that view still wants the same address. DisplayImage must run on
 * the main thread, since it can set the bitmap directly.
 */
package com.jaldevex.yingtongshangcheng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by address off the main thread and keeps them in memory, since the adapters draw
 * their rows anew on every call.
 */
public class ImageLoader {

	private static ImageLoader sInstance;

	/**
	 * Without a sizeOf override the LruCache counts entries, not bytes: it holds at most 64
	 * bitmaps and drops the least recently used first.
	 */
	private final LruCache<String, Bitmap> mBitmaps = new LruCache<String, Bitmap>(64);
	/** The address each view was last handed; a late picture for an older one is dropped. */
	private final Map<ImageView, String> mViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * A picture to show: its address, its view, and the pixel size to decode it down to (0 for
	 * its own size).
	 */
	public static class Imager {
		private final String mUrl;
		private final ImageView mView;
		private final int mSize;

		public Imager(String url, ImageView view) {
			this(url, view, 0, 0);
		}

		public Imager(String url, ImageView view, int size, int x) {
			mUrl = url;
			mView = view;
			mSize = size;
		}
	}

	public static synchronized ImageLoader getInstance() {
		if (sInstance == null) {
			sInstance = new ImageLoader();
		}
		return sInstance;
	}

	public void DisplayImage(final Imager imager) {
		mViews.put(imager.mView, imager.mUrl);
		Bitmap bitmap = mBitmaps.get(imager.mUrl);
		if (bitmap != null) {
			imager.mView.setImageBitmap(bitmap);
			return;
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Two views asking for one uncached address each download it; a failed download
				// leaves the view's current picture in place.
				final Bitmap loaded = load(imager.mUrl, imager.mSize);
				if (loaded == null) {
					return;
				}
				mBitmaps.put(imager.mUrl, loaded);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (imager.mUrl.equals(mViews.get(imager.mView))) {
							imager.mView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url, int size) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			byte[] data = bytes.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Halves the picture until the next halving would bring its short side below size.
			// E.g. 1000x800 with size 100: 800/2, 800/4 and 800/8 are all at least 100, but 800/16
			// is 50, so inSampleSize is 8 and the result is 125x100.
			while (size > 0 && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
				options.inSampleSize *= 2;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			return null;
		}
	}
}
