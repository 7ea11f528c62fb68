/*
 * Static helpers shared across the app for bitmaps, screen density, resource lookup by name and
 * small formatting jobs. They hash strings to hex MD5, group digits with commas, make greyscale
 * copies, convert between drawables, bitmaps and PNG bytes, and convert dp to pixels.
 * checkLoggedIn also opens a login screen when the app-wide logged-in flag is false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.MyApplication;

import java.io.ByteArrayOutputStream;

/**
 * 位图
 */
public final class ImageUtils {

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's US-ASCII bytes, or an empty
	 * string if hashing throws. ImageDownloadTask uses it to name cache files.
	 */
	public static String md5(String s) {
		try {
			java.security.MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes("US-ASCII"));
			byte[] md5Result = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < md5Result.length; i++) {
				// High nibble first, then low nibble, so every byte gives exactly two hex digits,
				// leading zero included.
				sb.append(Character.forDigit((md5Result[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(md5Result[i] & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	static {
		String[] as = { ".taobao.com", ".tmall.com", ".alipay.com",
				".etao.com" };
	}

	/**
	 * Inserts a comma every three characters counting from the right. For "1234567", i=4 adds
	 * ",567", i=1 adds ",234", and the prefix "1" gives "1,234,567". Strings of three or fewer
	 * characters come back unchanged.
	 */
	public static String formatWithCommas(String sPrice) {
		int iEnd = sPrice.length();
		String sSub = "";
		for (int i = sPrice.length() - 3; i > 0; i -= 3) {
			sSub = "," + sPrice.substring(i, i + 3) + sSub;
			iEnd = i;
		}
		if (iEnd > 0) {
			sSub = sPrice.substring(0, iEnd) + sSub;
		}
		return sSub;
	}

	/**
	 * Draws src through a zero-saturation colour matrix onto a new ARGB_8888 bitmap of the same
	 * size, which gives a greyscale copy.
	 */
	public static Bitmap desaturate(Bitmap src) {
		int height = src.getHeight();
		int width = src.getWidth();
		Bitmap b = null;
		try {
			b = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			b = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		}
		Canvas c = new Canvas(b);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		// Alpha 120 of 255 also leaves the grey copy partly transparent.
		paint.setAlpha(120);
		c.drawBitmap(src, 0f, 0f, paint);
		return b;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		try {
			// Renders the drawable at its intrinsic size, and keeps an alpha channel only when the
			// drawable is not opaque.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		} catch (OutOfMemoryError o) {
			// On out of memory the caller gets back either null or a bitmap that has already been
			// recycled.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		return bitmap;
	}

	public static Drawable bitmapToDrawable(Bitmap b) {
		return new BitmapDrawable(b);
	}

	public static int getScreenWidthDp(Activity activity) {
		DisplayMetrics p = new DisplayMetrics();
		Display d = activity.getWindowManager().getDefaultDisplay();
		d.getMetrics(p);
		// Truncated: 720 px at density 2.0 gives 360 dp.
		return (int) (p.widthPixels / p.density);
	}

	public static int dpToPxInt(Context context, int dp) { // int dp到px转换
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
		// 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * density + 0.5F);
	}

	public static int dpToPxFloat(Context context, float dp) { // float dp到px转换
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	public static int scaleToBase320(int value, int base, boolean isPad) {
		int baseWidth = base > 320 ? 320 : base;
		// Scales value by base/320, with base capped at 320. Value 100 with base 240 gives 75; any
		// base above 320 returns value unchanged.
		return (value * baseWidth) / 320;
	}

	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// When recycle is true, callers must not use the bitmap after this call.
		if (recycle) {
			bitmap.recycle();
		}
		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean checkLoggedIn(Context context) {
		// If the user is not logged in, starts BaseActivity for result 60234 with action code
		// 200001 and returns false so the caller stops. context must be an Activity or the cast
		// throws.
		if (!MyApplication.loggedIn) {
			Intent intent = new Intent(context, BaseActivity.class);
			ActionItem item = new ActionItem();
			item.actionCode = 200001;
			intent.putExtra("ActionItem", item);
			((Activity) context).startActivityForResult(intent, 60234);
			return false;
		}
		return true;
	}

	public static int getLayoutId(Context context, String layoutName) {
		// getIdentifier returns 0 when the package has no resource of that name and type.
		return context.getResources().getIdentifier(layoutName, "layout",
				context.getPackageName());
	}

	public static int getDrawableId(Context context, String id) {
		return context.getResources().getIdentifier(id, "drawable",
				context.getPackageName());
	}

	public static int getViewId(Context context, String id) {
		return context.getResources().getIdentifier(id, "id",
				context.getPackageName());
	}

	public static String formatTwoDecimals(double number) {
		// Uses the default locale, so the decimal separator may not be a dot.
		return String.format("%.2f", number);
	}

}
