/*
 * Supplies one square image cell per content item to the grid view, mirroring the card adapter but
 * for the content item list. Each cell loads the item's image scaled to the grid's cell size and
 * gets a click listener bound to that item. The refresh runnable swaps the items list and notifies
 * this adapter when later pages arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.MyGridImageView;
import cn.zhui.client2060256.view.CListGridView;

import java.util.ArrayList;

/**
 * 栅格数据适配器
 */
public final class GridItemAdapter extends BaseAdapter {
    /**
     * The view.
     */
    private CListGridView gridView;

    /**
     * The items.
     */
    ArrayList items;

    /**
     * The activity.
     */
    BaseActivity activity;

    /**
     * 构造函数
     */
    GridItemAdapter(CListGridView gridView, BaseActivity activity) {
        this.gridView = gridView;
        // Taken once at construction; for later pages the refresh runnable reassigns this field
        // and calls notifyDataSetChanged.
        this.items = CListGridView.getContentItems(gridView);
        this.activity = activity;
    }

    /**
     * 获取方法
     */
    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * 得到项
     */
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * 得到项的编号
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Gets the view.
     *
     * @param position    the position
     * @param convertView the convert view
     * @param parent      the parent
     * @return the view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MyGridImageView imageView = null;

        // 得到本条消息
        ContentItem item = (ContentItem) this.items.get(position);

        // 重新加载 需要重新创建
        if (convertView == null) {
            // A null item with no view to recycle yields a null view instead of a new cell.
            if (item == null) {
                return imageView;
            }

            imageView = new MyGridImageView(this.activity, true);
            // Square layout params from the grid's cell size keep every cell the same size
            // regardless of image dimensions.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    CListGridView.getCellSize(this.gridView), CListGridView
                    .getCellSize(this.gridView)));
            imageView.setAdjustViewBounds(false);
        } else {
            imageView = (MyGridImageView) convertView;
        }

        // 设置显示
        this.activity.imageLoader.loadImageWithBitmap(this.activity, ImageUrlBuilder.build(this.activity, item.imageUrl,
                CListGridView.getCellSize(this.gridView),
                CListGridView.getCellSize(this.gridView)), imageView,
                this.activity.defaultImage, CListGridView.getCellSize(this.gridView),
                CListGridView.getCellSize(this.gridView), null, 0);

        // 可点击
        imageView.setClickable(true);
        // The listener is rebuilt on each bind so a recycled cell acts on the item now shown at
        // this position.
        imageView.setOnClickListener(new GridItemClickListener(
                this, item));
        return imageView;
    }
}
