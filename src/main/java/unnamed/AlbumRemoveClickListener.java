/*
 * Removes a clicked thumbnail from the album view's shared image list. For an entry of kind 1, it
 * first clears every selection flag whose id, taken as a string, equals the entry's url, and
 * refreshes the album adapter. Then it removes the entry, stores the new count, shows it as
 * count/9 and refreshes the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopAlbumView;

final class AlbumRemoveClickListener implements View.OnClickListener {
    private AlbumAdapter adapter;
    private int position;

    AlbumRemoveClickListener(AlbumAdapter lolAlbumAdapter, int pos) {
        adapter = lolAlbumAdapter;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        if(((ImageItem) WeShopAlbumView.getImageList(adapter.albumView).get(position)).kind == 1) {
            for(int i = 0; i < WeShopAlbumView.getAlbumData(adapter.albumView).selectedIds.size(); i++) {
                if(("" + WeShopAlbumView.getAlbumData(adapter.albumView).selectedIds.get(i)).equals(((ImageItem) WeShopAlbumView.getImageList(adapter.albumView).get(position)).url))
                    WeShopAlbumView.getAlbumData(adapter.albumView).selectedFlags.set(i, false);
            }

            WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
        }

        WeShopAlbumView.getImageList(adapter.albumView).remove(position);
        // getCount is read after the removal: 5 entries become 4, so the text reads 3/9.
        WeShopAlbumView.setCount(adapter.albumView, adapter.getCount());
        WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
        WeShopAlbumView.getGridAdapter(adapter.albumView).notifyDataSetChanged();
    }
}
