/*
 * Shares a web page link through the WeChat SDK in the background. It builds a webpage message
 * with a title and description, downloads and shrinks an optional thumbnail, and sends the message
 * through the app-wide API object to a single chat or to Timeline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client2060256.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WeChatShareTask extends AsyncTask {

	public WeChatShareTask(String thumbnailUrl, String linkUrl, String content, String title,
			boolean toTimeline) {
		this.thumbnailUrl = thumbnailUrl;
		this.linkUrl = linkUrl;
		this.title = title;
		this.content = content;
		this.toTimeline = toTimeline;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = linkUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;
			String url = thumbnailUrl;
			// A null or empty thumbnail URL sends the message without thumbData.
			if (url != null && !url.equals("")) {
				URL u = new URL(url);
				InputStream in = u.openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				// Scaled to a fixed 100×100, ignoring the aspect ratio. The original is recycled
				// here and bitmapToPngBytes recycles the scaled copy.
				Bitmap bimp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
				bitmap.recycle();
				msg.thumbData = ImageUtils.bitmapToPngBytes(bimp, true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id is "webpage" followed by the current time in milliseconds.
			req.transaction = "webpage" == null ? String.valueOf(System.currentTimeMillis())
					: "webpage" + System.currentTimeMillis();
			req.message = msg;
			// toTimeline false sends to a chat session; true posts to Timeline.
			req.scene = !this.toTimeline ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			MyApplication.wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false in every case, whether or not the send happened.
		return false;
	}

	private String thumbnailUrl;
	private String linkUrl;
	private String title;
	private String content;
	private boolean toTimeline;
}
