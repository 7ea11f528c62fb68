package unnamed;

import cn.zhui.client2060256.view.WeShopAlbumView;

/** Holds the picker that the camera button serves. */
public final class AlbumContainer {

    public final WeShopAlbumView albumView;

    public AlbumContainer(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    /** The camera button's listener. */
    public android.view.View.OnClickListener cameraListener() {
        // Returns a new listener on each call. Each listener holds this container so it can reach
        // albumView.
        return new CameraCaptureClickListener(this);
    }
}
