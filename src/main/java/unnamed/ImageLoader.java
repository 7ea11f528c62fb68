/*
 * Loads images into ImageView and RoundImageView widgets. It looks first in a strong in-memory
 * map, then in soft references, then in a cached file decoded at a reduced sample size, and
 * otherwise starts an asynchronous load task. While a task runs, the view shows an AsyncDrawable
 * that wraps a placeholder and points back to the task. A later request for the same view can then
 * cancel a task for another URL or skip a duplicate. Each non-empty request pushes back a delayed
 * cleanup runnable on the handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RoundImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@TargetApi(5)
public final class ImageLoader {
	/**
	 * Static, so every ImageLoader shares it; the collector may clear referents, and
	 * loadCachedBitmap drops an entry whose bitmap is gone.
	 */
	final static ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(20);

	/**
	 * Retry parameters for loads whose launch threw RejectedExecutionException or
	 * OutOfMemoryError.
	 */
	ArrayList<ImageLoadRetry> pendingTasks = new ArrayList<ImageLoadRetry>();
	/**
	 * Strongly held bitmaps keyed by URL, checked before bitmapCache and filled only by successful
	 * file decodes in loadCachedBitmap.
	 */
	final HashMap<String, Bitmap> memoryCache = new MemoryCache(this, 20,
			0.75F, true);
	/**
	 * Bound to the looper of the thread that constructs the loader, so cleanupTask runs there.
	 */
	private final Handler handler = new Handler();
	public Context context;

	private final Runnable cleanupTask = new CacheCleanup(this);

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Uses a desaturated default event cover as the placeholder and always passes load mode 0, so
	 * the cache lookup is never skipped from here.
	 */
	public final void loadImage(Context context, String url, ImageView image,
			int width, int height, String referer, int loadMode) {
		Bitmap bitmap = ImageUtils.desaturate(ImageUtils
				.drawableToBitmap(context.getResources().getDrawable(
						R.drawable.default_eventcover)));
		loadImageWithBitmap(context, url, image, bitmap, width, height, referer, 0);
	}

	/**
	 * With a null or empty URL, a RoundAsyncDrawable holding an unstarted ImageDownloadTask is
	 * set. On a cache hit, any round task fetching a different URL is cancelled before the bitmap
	 * is shown. On a miss, loading goes through loadRoundImageWithBitmap.
	 */
	public final void loadRoundImage(Context context, String url, RoundImageView image,
			int width, int height, String referer, int loadMode) {
		Bitmap bitmap = ImageUtils.desaturate(ImageUtils
				.drawableToBitmap(context.getResources().getDrawable(
						R.drawable.default_eventcover)));
		// Requests a collection when free space in the current heap drops below 200000 bytes,
		// before the decodes allocate more.
		if (Runtime.getRuntime().freeMemory() < 200000L)
			System.gc();
		if ((url == null) || (url.equals(""))) {
			ImageDownloadTask task = new ImageDownloadTask(this, image);
			RoundAsyncDrawable asyncDrawable = new RoundAsyncDrawable(bitmap,
					task);
			image.setImageDrawable(asyncDrawable);
		} else {
			scheduleCleanup();
			Bitmap usedBitmap = loadCachedBitmap(url, width, height);
			if (usedBitmap == null) {
				loadRoundImageWithBitmap(context, url, image, bitmap, width, height, null, 0);
			} else {
				ImageDownloadTask imageDownloadTask = getRoundImageTask(image);
				if (imageDownloadTask != null) {
					String url2 = imageDownloadTask.imageUrl;
					if ((url2 == null) || (!url2.equals(url))) {
						imageDownloadTask.cancel(true);
					}
				}
				image.setImageBitmap(usedBitmap);
			}
		}
	}

	public final void loadImageWithBitmap(Context context, String url,
			ImageView image, Bitmap bitmap, int width, int height,
			String referer, int loadMode) {
		if (Runtime.getRuntime().freeMemory() < 200000L)
			System.gc();
		if ((url == null) || (url.equals(""))) {
			// With no URL the task only marks the view and is never executed.
			ImageLoadTask imageLoadTask = new ImageLoadTask(this, image);
			AsyncDrawable asyncDrawable = new AsyncDrawable(bitmap,
					imageLoadTask);
			image.setImageDrawable(asyncDrawable);
		} else {
			scheduleCleanup();
			Bitmap usedBitmap = null;
			// Load mode 4 skips the caches.
			if (loadMode != 4)
				usedBitmap = loadCachedBitmap(url, width, height);

			if (usedBitmap == null) {
				if ((url == null) || (url.equals("")))
					image.setImageDrawable(context.getResources().getDrawable(
							R.drawable.event_default_icon));
				else {
					// False when the view's current task already targets this URL, so a repeat
					// bind starts no second download.
					boolean down = shouldLoad(url, image);
					if (down) {
						image.setVisibility(View.VISIBLE);
						ImageLoadTask loadTask = new ImageLoadTask(this, image);
						ImageLoadRetry retryParams = null;
						try {
							AsyncDrawable asyncDrawable = new AsyncDrawable(bitmap, loadTask);
							// Set before execution so getImageTask can find the running task
							// through the view's drawable.
							image.setImageDrawable(asyncDrawable);
							retryParams = new ImageLoadRetry(this, loadTask, context, url, bitmap, width, height, referer, loadMode);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								// Each call builds its own pool; with an unbounded queue it never
								// grows past its 3 core threads, and shutdown() lets the submitted
								// task finish before the pool ends.
								ThreadPoolExecutor exec = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
								loadTask.executeOnExecutor(exec, new Object[] { context, url, referer, width, height, loadMode });
								exec.shutdown();
							} else {
								loadTask.execute(context, url, referer, width, height, loadMode);
							}
						} catch (RejectedExecutionException e) {
						    pendingTasks.add(retryParams);
							e.printStackTrace();
						} catch (OutOfMemoryError e) {
							pendingTasks.add(retryParams);
							e.printStackTrace();
						}
					}
				}
			} else {
				// Still called on a hit so that a view task for another URL is cancelled and
				// cannot later overwrite this bitmap.
				shouldLoad(url, image);
				image.setImageBitmap(usedBitmap);
			}
		}
	}

	/**
	 * Same launch path as loadImageWithBitmap, minus the cache lookup, memory check and cleanup
	 * timer. It wraps the task in a plain AsyncDrawable, so getImageTask, not getRoundImageTask,
	 * finds it.
	 */
	private void loadRoundImageWithBitmap(Context context, String url,
			RoundImageView image, Bitmap bitmap, int width, int height,
			String referer, int loadMode) {
		if ((url == null) || (url.equals(""))) {
			Drawable draw = context.getResources().getDrawable(R.drawable.event_default_icon);
			image.setImageDrawable(draw);
		} else {
			boolean down = shouldLoad(url, image);
			if (down) {
				image.setVisibility(View.VISIBLE);
				ImageLoadTask loadTask = new ImageLoadTask(this, image);
				ImageLoadRetry retryParams = null;
				try {
					AsyncDrawable asyncDrawable = new AsyncDrawable(bitmap, loadTask);
					image.setImageDrawable(asyncDrawable);
					retryParams = new ImageLoadRetry(this, loadTask, context,
							url, bitmap, width, height, referer, loadMode);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						ThreadPoolExecutor exec = new ThreadPoolExecutor(3, 100, 0L,
								TimeUnit.MILLISECONDS,
								new LinkedBlockingQueue());
						loadTask
								.executeOnExecutor(
										exec,
										new Object[] { context, url, referer,
												width, height, loadMode });
						exec.shutdown();
					} else {
						loadTask.execute(context, url, referer, width,
								height, loadMode);
					}
				} catch (RejectedExecutionException e) {
					pendingTasks.add(retryParams);
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					pendingTasks.add(retryParams);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * bitmapCache is static, so this also empties it for every other ImageLoader.
	 */
	public final void clear() {
		this.memoryCache.clear();
		this.bitmapCache.clear();
	}

	private void scheduleCleanup() {
		handler.removeCallbacks(cleanupTask);
		handler.postDelayed(cleanupTask, 30000L);
	}

	/**
	 * Cancels a view task whose URL is null or differs, and returns true then or when the view has
	 * no task; returns false only when the task already targets url.
	 */
	private static boolean shouldLoad(String url, ImageView image) {
		boolean down = true;
		ImageLoadTask loadTask = getImageTask(image);
		if (loadTask != null) {
			String url2 = loadTask.url;
			if ((url2 == null) || (!url2.equals(url)))
				loadTask.cancel(true);
			else
				down = false;
		}
		return down;
	}

	/**
	 * Null for a null view or any drawable that is not an AsyncDrawable.
	 */
	static ImageLoadTask getImageTask(ImageView image) {
		ImageLoadTask retImageLoadTask = null;
		if (image != null) {
			Drawable drawable = image.getDrawable();
			if ((drawable instanceof AsyncDrawable)) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				retImageLoadTask = asyncDrawable.getTask();
			}
		}
		return retImageLoadTask;
	}

	static ImageDownloadTask getRoundImageTask(RoundImageView image) {
		ImageDownloadTask retImageLoadTask = null;
		if (image != null) {
			Drawable drawable = image.getDrawable();
			if ((drawable instanceof RoundAsyncDrawable)) {
				retImageLoadTask = ((RoundAsyncDrawable) drawable)
						.getTask();
			}
		}
		return retImageLoadTask;
	}

	// Looks in the memory cache, then the soft references, then the icon cache file.
	private Bitmap loadCachedBitmap(String url, int reqWidth, int reqHeight) {
		Bitmap bitmap;
		synchronized (memoryCache) {
			bitmap = memoryCache.get(url);
			if (bitmap != null) {
				return bitmap;
			}
		}
		SoftReference<Bitmap> sReference = bitmapCache.get(url);
		if (sReference != null) {
			bitmap = sReference.get();
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmapCache.remove(url);
			}
		}

		// File name is a fixed prefix plus ImageUtils.md5(url), resolved in the app's private
		// files directory.
		String cached = "ZHUI_ICONCACHE_"
				+ ImageUtils.md5(url);
		File cachedFile = this.context.getFileStreamPath(cached);

		bitmap = null;
		BitmapFactory.Options dbo = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight, and decodeFile returns null.
		dbo.inJustDecodeBounds = true;

		int iHeight, sampleSize, iWidth;

		if ((cachedFile.exists()) && (cachedFile.length() > 0L)) {
			try {
				bitmap = BitmapFactory.decodeFile((context.getFileStreamPath(cached))
						.getAbsolutePath(), dbo);

				// With both sizes 0 the file decodes at full size. Otherwise a missing side keeps
				// the aspect ratio: for a 400x300 file with reqWidth 0 and reqHeight 150, reqWidth
				// is 400*150/300 = 200.
				if ((reqWidth != 0) || (reqHeight != 0)) {
					if (reqWidth == 0) {
						if (reqHeight > 0) {
							reqWidth = dbo.outWidth * reqHeight
									/ dbo.outHeight;
						} else {
							reqWidth = dbo.outWidth;
						}
					}
					if (reqHeight == 0) {
						if (reqWidth > 0) {
							reqHeight = dbo.outHeight * reqWidth
									/ dbo.outWidth;
						} else {
							reqHeight = dbo.outHeight;
						}
					}

					// Takes the smaller rounded ratio, so no side shrinks past its own target
					// ratio: 1600x1200 into 200x200 gives round(1200/200)=6 and round(1600/200)=8,
					// so 6.
					if ((dbo.outHeight > reqHeight)
							|| (dbo.outWidth > reqWidth)) {
						iHeight = dbo.outHeight;
						iWidth = dbo.outWidth;
						sampleSize = Math.round(iHeight
								/ (float) reqHeight);
						iWidth = Math.round(iWidth
								/ (float) reqWidth);
						sampleSize = sampleSize < iWidth ? sampleSize
								: iWidth;
					} else {
						sampleSize = 1;
					}

					try {
						dbo.inJustDecodeBounds = false;
						dbo.inSampleSize = sampleSize;
						bitmap = BitmapFactory
								.decodeFile(context.getFileStreamPath(
										cached).getAbsolutePath(), dbo);
					} catch (OutOfMemoryError oom) {
						bitmap = BitmapFactory
								.decodeFile(context.getFileStreamPath(
										cached).getAbsolutePath(), dbo);
					}
				} else {
					bitmap = BitmapFactory
							.decodeFile((context
									.getFileStreamPath(cached))
									.getAbsolutePath());
				}
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// After any decode failure bitmap is null, so nothing is cached and the caller starts a
		// network load.
		if (bitmap != null)
			memoryCache.put(url, bitmap);

		return bitmap;
	}
}
