/*
 * Binds album thumbnails from the album view's shared image list, which is read afresh on every
 * call. The list holds one more entry than the grid shows, so getCount gives size minus one and
 * the final entry is never bound: with 4 entries the grid shows positions 0 to 2. Each bound cell
 * loads its image only for entries of kind 1, and gets an AlbumRemoveClickListener for its
 * position that edits the same list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
    final WeShopAlbumView albumView;

    public AlbumAdapter(WeShopAlbumView lolAlbumView) {
        albumView = lolAlbumView;
    }

    @Override
    public final int getCount() {
        return WeShopAlbumView.getImageList(albumView).size() - 1;
    }

    @Override
    public final Object getItem(int position) {
        return WeShopAlbumView.getImageList(albumView).get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageItem item = (ImageItem) WeShopAlbumView.getImageList(albumView).get(position);
        if (item != null) {
            ImageView imageView = null;
            // A view without a tag was not built here, so a new one is inflated; the tag caches
            // the cell's ImageView so recycled cells skip findViewById.
            if(convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(R.layout.lol_album_thumb_item, null);
                imageView = (ImageView) convertView.findViewById(R.id.lolAlbumThumbImageView);
                convertView.setTag(imageView);
            } else {
                imageView = (ImageView) convertView.getTag();
            }
            if(item.kind == 1) {
                WeShopAlbumView.getActivity(albumView).imageLoader.loadImageWithBitmap(WeShopAlbumView.getActivity(albumView), "" + item.url, imageView, null, 0, 0, null, 5);
            }

            convertView.setOnClickListener(new AlbumRemoveClickListener(this, position));
        }

        return convertView;
    }
}
