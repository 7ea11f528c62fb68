/*
 * Starts the camera to add a photo to the album, writing the shot to a fixed file in the app's
 * external files folder. A full album is refused: because the list counts one extra entry, 10
 * entries means 9 photos, and in that case the hint view is shaken instead. When external storage
 * is not mounted, a dialog shows the error text followed by the raw storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureClickListener implements View.OnClickListener {
    private AlbumContainer albumContainer;

    CameraCaptureClickListener(AlbumContainer lolAlbumContainer) {
        albumContainer = lolAlbumContainer;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopAlbumView.getImageList(albumContainer.albumView).size() >= 10) {
            WeShopAlbumView.getHintView(albumContainer.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(albumContainer.albumView));
            return;
        }
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // The path is external storage, then Android/data/<package>/files/camera.jpg, and it
            // is stored on the album view before use.
            WeShopAlbumView.setImagePath(albumContainer.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(albumContainer.albumView).getPackageName() + "/files/camera.jpg");
            File file = new File(WeShopAlbumView.getImagePath(albumContainer.albumView));

            try {
                // An existing file is reused, so every capture targets the same path. If creating
                // the file fails, the IOException is only logged and the camera is still launched.
                if(!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
            } catch(IOException e) {
                Logger.error("AppDebug", "Could not create file.", e);
            }

            Logger.debug("AppDebug", WeShopAlbumView.getImagePath(albumContainer.albumView));
            Uri imageUri = Uri.fromFile(file);
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The result comes back to the activity's onActivityResult with request code 50001.
            WeShopAlbumView.getActivity(albumContainer.albumView).startActivityForResult(cameraIntent, 50001);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(WeShopAlbumView.getActivity(albumContainer.albumView)).
                setMessage(WeShopAlbumView.getActivity(albumContainer.albumView).getString(R.string.error_storage_not_mounted) + status).
                setCancelable(true).create();
            dialog.show();
        }
    }
}
