/*
 * Uploads one picked review picture off the main thread. doInBackground reads the whole image into
 * memory and posts it through Api.uploadPicture. onPostExecute, back on the main thread, marks the
 * picture done, stores the answer among the view's uploaded pictures and refreshes the grid.
 */
package unnamed;

import android.content.ContentUris;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * Uploads picture index of a review's picked pictures: a file (kind 2) or a picture of the phone's
 * album (kind 1); uploaded, it joins the review's pictures and shows at full strength.
 */
public final class PicUploadTask extends AsyncTask<Void, Void, PicGroup> {

    private final WeShopEvaluationView view;
    private final int index;
    private final EvaluationPicAdapter adapter;

    public PicUploadTask(WeShopEvaluationView view, int index) {
        this.view = view;
        this.index = index;
        this.adapter = WeShopEvaluationView.getPicAdapter(view);
    }

    @Override
    protected PicGroup doInBackground(Void... params) {
        try {
            ImageItem image = adapter.getPicItem(index).image;
            // Kind 1 treats url as a media-store row id, so it must parse as a long; any other
            // kind opens url as a file path.
            InputStream in = image.kind == 1
                    ? view.getContext().getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(image.url)))
                    : new FileInputStream(image.url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            return Api.uploadPicture(view.getContext(), out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PicGroup result) {
        // Only a successful answer with at least one picture counts; otherwise progress is left as
        // it was.
        if (result != null && result.status.success && result.pics.size() > 0) {
            adapter.getPicItem(index).progress = 100;
            WeShopEvaluationView.getUploadedPics(view).add(result);
            adapter.notifyDataSetChanged();
        }
    }
}
