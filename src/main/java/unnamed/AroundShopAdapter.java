/*
 * Binds the nearby-shop list to rows of the around_shop_item layout. Each row's holder is cached
 * in its tag, so a recycled row skips the findViewById lookups, and every call fills that holder
 * from the AroundShop at the position. The adapter keeps the very list it was given, so rows the
 * loading code adds to it appear once notifyDataSetChanged runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 附近商铺适配器.
 */
public final class AroundShopAdapter extends BaseOrderAdapter {
    /**
     * 附近商品页面
     */
    private WeShopAroundView shopView;
    /**
     * The activity.activity
     */
    private BaseActivity activity;
    /**
     * The inflater. 填充器
     */
    private LayoutInflater inflater;
    /**
     * The shops.商店列表
     */
    private ArrayList shops = new ArrayList();

    /**
     * Instantiates a new around shop adapter.
     *
     * @param shopView the detailView
     * @param activity the activity
     * @param options  the options
     * @param shops    the shops 商店列表
     * @param listView the list view
     */
    AroundShopAdapter(WeShopAroundView shopView, BaseActivity activity, AdapterOptions options, ArrayList shops, ListView listView) {
        super(activity, options, shops);
        this.shopView = shopView;
        this.activity = activity;
        // The field holds the caller's list itself, replacing the empty initial list, so getCount
        // and getItem see rows added later by the loader.
        this.shops = shops;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.shops.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.shops.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a shop, and changes when the
        // list is cleared or reordered.
        return position;
    }

    @Override
    protected final View createItemView(final int position, View view, ViewGroup parent) {
        AroundShopViewHolder viewHolder;

        // A given view is reused only when its tag is an AroundShopViewHolder; a null view, or one
        // tagged with anything else, is inflated fresh with no parent attached.
        if (view != null && (view.getTag() != null) && (view.getTag() instanceof AroundShopViewHolder)) {
            viewHolder = (AroundShopViewHolder) view.getTag();
        } else {
            // 以前没填充过的view,重新设置参数并填充
            view = this.inflater.inflate(R.layout.around_shop_item, null);

            viewHolder = new AroundShopViewHolder(shopView);
            viewHolder.icon = (RoundImageView) view.findViewById(R.id.around_shop_icon);
            viewHolder.badge = (TextView) view.findViewById(R.id.around_shop_discount);
            viewHolder.name = (TextView) view.findViewById(R.id.around_shop_name);
            viewHolder.hours = (TextView) view.findViewById(R.id.around_shop_last_update);
            viewHolder.distance = (TextView) view.findViewById(R.id.around_shop_distance);
            view.setTag(viewHolder);
        }

        // Positions range over the shared list's current size; a null entry skips all binding and
        // returns the row as it was.
        AroundShop around_shop = (AroundShop) this.shops.get(position);
        if (around_shop != null) {
            // 设置商铺 icon
            if (!around_shop.imageUrl.equals("")) {
                // The icon is requested only for a non-empty URL, through the activity's image
                // loader.
                this.activity.imageLoader.loadImage(this.activity, around_shop.imageUrl, viewHolder.icon, 70, 70, "", 0);

            }

            // 店铺名称
            if (!around_shop.name.equals("")) {
                viewHolder.name.setText(around_shop.name);
            }
            // 营业时间
            if (!around_shop.businessHours.equals("")) {
                // The hours line always gets text: the shop's hours, or the placeholder when the
                // field is empty.
                viewHolder.hours.setText("营业时间: " + around_shop.businessHours);
            } else {
                viewHolder.hours.setText("营业时间: " + "暂无");
            }
            // 商铺距离
            if (!around_shop.distance.equals("")) {
                viewHolder.distance.setText(around_shop.distance);
            }
            // 店主是否打折
            switch (around_shop.discountType) {
                // Only discount type 1 shows the badge, with its label and the orange background;
                // every other value goes to the default branch.
                case 1:
                    // Visibility is set back to visible, as a recycled row's badge may be hidden.
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    viewHolder.badge.setText("折");
                    viewHolder.badge.setBackgroundColor(this.shopView.getResources()
                            .getColor(R.color.orange));
                    break;
                default:
                    // INVISIBLE hides the badge while keeping its layout space.
                    viewHolder.badge.setVisibility(View.INVISIBLE);
                    break;
            }

        }
        return view;

    }

}
