/*
 * Loads a bitmap for a RoundImageView in the background from a remote URL, a media-store thumbnail
 * id or a local file, chosen by the load type passed as the sixth parameter. Remote images are
 * first written to a private file named from the URL's MD5 hash and then decoded at full size or
 * downsampled to about 200 pixels. Back on the UI thread, the result goes into the ImageLoader's
 * memory cache, queued retries in the loader's pendingTasks are started, and the bitmap is shown
 * only if the view still points to this task. A failed load shows an error drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RoundImageView;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

/**
 * 异步加载图片
 */
final class ImageDownloadTask extends AsyncTask {

	/**
	 * Set in loadBitmap and read in onPostExecute; 4 marks a thumbnail that is kept out of the
	 * memory cache.
	 */
	private int loadType;
	String imageUrl;
	/**
	 * Weak reference, so this task does not keep the view from being garbage collected.
	 */
	private final WeakReference imageViewRef;
	private ImageLoader loader;
	
	/**
	 * 图片处理
	 */
	public ImageDownloadTask(ImageLoader imageLoader, RoundImageView roundImageView) {
		this.loader = imageLoader;
		this.imageViewRef = new WeakReference(roundImageView);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPostExecute(Object param) {
		Bitmap bitmap = (Bitmap) param;
		// 任务是否被取消
		if (isCancelled()) {
			// A cancelled result takes the failure branch, so the error image is used.
			bitmap = null;
		}
		if (bitmap != null) {
			// 缓存
			if (loadType != 4) { // 缩略图不缓存到内存
				synchronized (loader.memoryCache) {
					loader.memoryCache.put(imageUrl, bitmap);
				}
			}
			// 执行待定任务
			int i = 0;
			// The index advances only when an entry is skipped, because removing a started entry
			// shifts the next one into slot i.
			while (i < loader.pendingTasks.size()) {
				ImageLoadRetry retry = (ImageLoadRetry) loader.pendingTasks.get(i);
				try {
					// Only tasks still pending can be started; an AsyncTask runs at most once.
					if ((retry.task.getStatus() != Status.RUNNING) && (retry.task.getStatus() != Status.FINISHED)) {
						retry.task.execute(retry.context, retry.url, retry.referer, retry.width, retry.height, retry.loadType);
						loader.pendingTasks.remove(i);
					} else {
						i++;
					}
				} catch (RejectedExecutionException e) {
					e.printStackTrace();
					// Any failure stops the draining, and the remaining entries wait for the next
					// successful load.
					break;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		} else {
			Logger.debug("ImageDownload ERROR", "bitmap = null");
			Logger.debug("ImageDownload ERROR", "bitmapURL =" + imageUrl);
			try {
				// If this runs out of memory, bitmap stays null and the view is set to null.
				bitmap = ((BitmapDrawable) loader.context.getResources().getDrawable(
						R.drawable.xml_photoerror)).getBitmap();
			} catch (OutOfMemoryError e) {
				
			}
		}
		// 加载图片
		if (imageViewRef != null) {
			RoundImageView roundImageView = (RoundImageView) imageViewRef.get();
			// The view may have been given a newer task since this one started; only the task it
			// currently points to may set its image.
			if (this == ImageLoader.getRoundImageTask(roundImageView)) {
				roundImageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 加载图片
	 */
	Bitmap loadBitmap(Object[] params) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 正式加载
		Context context = (Context) params[0];
		imageUrl = (String) params[1];
		String referer = (String) params[2];
		int width = 0;
		if (params.length > 2) {
			width = ((Integer) params[3]).intValue();
		}
		int height = 0;
		if (params.length > 3) {
			height = ((Integer) params[4]).intValue();
		}
		this.loadType = ((Integer) params[5]).intValue();
		// URLs without that host string, with any type below 4, are switched to type 2 (full-size
		// decode).
		if (imageUrl.indexOf("img.appcdn.example") < 0 && loadType < 4) {
			loadType = 2;
		}
		// An empty URL returns null before any file or network work.
		if (imageUrl.equals("")) {
			return bitmap;
		} else {
			if (loadType == 1) {
				// The rewritten URL is also used for the file name hash and as the memory cache
				// key.
				imageUrl = ImageUrlBuilder.resolveUrl(context, imageUrl, referer);
			}
			String urlMd5FileName = null;
			try {
				switch (loadType) {
					case 4: // 缩略图:多媒体数据中的缩略图
					case 5: // 缩略图:多媒体数据中的缩略图
						// For types 4 and 5 imageUrl holds a numeric media-store image id; a
						// non-numeric value throws and the outer catch returns null.
						return MediaStore.Images.Thumbnails.getThumbnail(
								context.getContentResolver(), Long.parseLong(imageUrl), MediaStore.Images.Thumbnails.MINI_KIND, opts);
					case 6: // 本地数据存储
						// Type 6 decodes a local path directly, without the RGB_565 options.
						return BitmapFactory.decodeFile(imageUrl);
					default:
						// The same URL always maps to the same private file, so each download
						// overwrites the last.
						urlMd5FileName = "ZHUI_ICONCACHE_" + ImageUtils.md5(imageUrl);
						if (context == null) {
							Logger.debug("ImageDownload ERROR", "UrlMD5FileName = "	+ urlMd5FileName);
							Logger.debug("ImageDownload ERROR", "context = null");
						}
						FileOutputStream outStream = context.openFileOutput(urlMd5FileName,	Context.MODE_PRIVATE);
						try {
							HttpClient.download(context, imageUrl, outStream);
						} catch (Exception e) {
							// 最多重试3次
							boolean bResult = false;
							// Up to three more attempts; each reopens the file in MODE_PRIVATE,
							// which truncates data left by the failed write.
							for (int j = 0; j < 3 && !bResult; j++) {
								try {
									Logger.debug("ImageDownload ERROR", "retry");
									Logger.debug("ImageDownload ERROR", "retry imageUrl = " + imageUrl);
									outStream.close();
									outStream = context.openFileOutput(urlMd5FileName, Context.MODE_PRIVATE);
									HttpClient.download(context, imageUrl, outStream);
									bResult = true;
								} catch (Exception ee) {
								}
							}
							// After four failed attempts in total, the partial file is deleted.
							if (!bResult) {
								context.deleteFile(urlMd5FileName);
								outStream.close();
							}
						}
						switch (loadType) {
							case 2: // 大图:原始图片
								return BitmapFactory.decodeFile(context.getFileStreamPath(urlMd5FileName)
										.getAbsolutePath(), opts);
							default:
								// 只读取尺寸
								opts.inJustDecodeBounds = true;
								bitmap = BitmapFactory.decodeFile(context.getFileStreamPath(urlMd5FileName)
										.getAbsolutePath(), opts);
								break;
						}
						break;
				}
			} catch (OutOfMemoryError e) {
				return null;
			} catch (Exception e) {
				Logger.debug("ImageDownload ERROR", "imageUrl = " + imageUrl);
				e.printStackTrace();
				return null;
			}
			// 按约200像素缩小后解码
			try {
				// The sample size is the larger of each side divided by 200 in integer division:
				// for 1000×600 that is 5 and 3, so 5, giving about 200×120. BitmapFactory treats
				// values below 1 as 1.
				int widthScale = opts.outWidth / 200;
				int heightScale = opts.outHeight / 200;
				int sampleSize = widthScale <= heightScale ? heightScale : widthScale;
				opts.inSampleSize = sampleSize;
				opts.inJustDecodeBounds = false;
				try {
					return BitmapFactory.decodeFile(context.getFileStreamPath(urlMd5FileName)
							.getAbsolutePath(), opts);
				} catch (OutOfMemoryError e) {
					// bitmap is still null from the bounds-only decode, so an out-of-memory here
					// returns null.
					return bitmap;
				}
			} catch (Exception e) {
				Logger.debug("ImageDownload ERROR", "imageUrl = " + imageUrl);
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
