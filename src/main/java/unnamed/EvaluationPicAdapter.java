/*
 * Wraps each ImageItem passed in as a PicItem with upload progress 0 and draws the grid cells from
 * that list. The last entry is always drawn as the add-picture button, whose tap goes to
 * EvaluationPicClickListener, so the list given must end with an entry meant for that cell. The
 * other cells show their picture, dimmed until its progress reaches 100.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopEvaluationView;

/**
 * The grid of a review's picked pictures (ImageItem), each with its upload's progress; the last
 * cell adds pictures.
 */
public final class EvaluationPicAdapter extends BaseAdapter {

    /** A picked picture and how far its upload has come (100: uploaded). */
    public static final class PicItem {
        public final ImageItem image;
        /**
         * Starts at 0 and is changed from outside through getPicItem; getView reads it, so a new
         * value shows the next time the cell is drawn.
         */
        public int progress;

        PicItem(ImageItem image) {
            this.image = image;
        }
    }

    private final WeShopEvaluationView view;
    private final ArrayList<PicItem> pics = new ArrayList<PicItem>();

    public EvaluationPicAdapter(WeShopEvaluationView view, ArrayList images) {
        this.view = view;
        for (Object image : images)
            pics.add(new PicItem((ImageItem) image));
    }

    public PicItem getPicItem(int position) {
        return pics.get(position);
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is not reused; each cell fills
        // the column width and is 72 dp tall.
        ImageView cell = new ImageView(parent.getContext());
        cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, ImageUtils.dpToPxInt(parent.getContext(), 72)));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position == pics.size() - 1) {
            cell.setImageResource(R.drawable.add_picture);
            cell.setOnClickListener(new EvaluationPicClickListener(view));
        } else {
            // Only kind 2 is decoded, reading url as a file path at full size; other kinds leave
            // the cell without a picture.
            if (pics.get(position).image.kind == 2)
                cell.setImageBitmap(BitmapFactory.decodeFile(pics.get(position).image.url));
            // Alpha stays 0.4 until progress is exactly 100, so a cell at 99 still looks dimmed.
            cell.setAlpha(pics.get(position).progress == 100 ? 1f : 0.4f);
        }
        return cell;
    }
}
