package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls to the server over HTTP.
 */
public final class HttpClient {

    private static final int TIMEOUT = 15000;

    private HttpClient() {
    }

    /**
     * Returns the body of the answer to url; post sends its query as a form instead. With useCache
     * the answer is kept and given again when the server can't be reached, and while it is younger
     * than cacheMode minutes the server is not asked.
     */
    public static String request(Context context, String url, int cacheMode, boolean useCache, boolean post) throws IOException {
        // The cache file is named by the md5 of the whole address, so a get and a post of one
        // address share a file.
        File cache = new File(context.getCacheDir(), "http_" + ImageUtils.md5(url));
        // A cacheMode of 0 or less always asks the server. useCache still stores the answer as a
        // fallback. For example, cacheMode 5 serves a file written less than 300000 ms ago. A
        // missing file has lastModified 0, so it never passes this test.
        if (useCache && cacheMode > 0 && cache.lastModified() > System.currentTimeMillis() - cacheMode * 60000L)
            return text(new FileInputStream(cache));
        try {
            String body = text(open(url, post));
            if (useCache) {
                // The cache is written inside the try, so a failed write is handled like a failed
                // fetch.
                OutputStream out = new FileOutputStream(cache);
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            return body;
        } catch (IOException e) {
            // Without the cache, or with no cached file, the fetch error is passed on.
            if (useCache && cache.exists())
                return text(new FileInputStream(cache));
            throw e;
        }
    }

    public static Bitmap fetchBitmap(Context context, String url) throws IOException {
        InputStream in = open(url, false);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /** Writes the bytes at url to out, and closes out once they are all written. */
    public static void download(Context context, String url, OutputStream out) throws IOException {
        // The input stream is closed too, even when the copy fails.
        copy(open(url, false), out);
    }

    private static InputStream open(String url, boolean post) throws IOException {
        int query = url.indexOf('?');
        // A post without a query string is sent as a get.
        post = post && query >= 0;
        // For a post, the query moves into the body. For example, "a?b=1" posts "b=1" to "a".
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url.substring(0, query) : url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(url.substring(query + 1).getBytes("UTF-8"));
            out.close();
        }
        // Any status other than 200 becomes an IOException carrying the code and the address.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
        return connection.getInputStream();
    }

    private static String text(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The body is always decoded as UTF-8, whatever the server declares.
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1, at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // out is closed only once every byte is written. in is closed in every case.
            out.close();
        } finally {
            in.close();
        }
    }
}
