/*
 * Adapter for a two-column product grid on the shop home view; each list entry is a ShopHomeRow
 * whose first item fills the left cell and whose optional second item fills the right. Binding
 * sizes each cell from WeShopShopHomeView.getGridWidth and loads the item's first image through
 * the activity's image loader. It also sets the title and detail text and attaches click listeners
 * built with the item. setItems swaps the backing list without notifying, so callers must follow
 * it with notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
	private WeShopShopHomeView homeView;
    BaseActivity activity;
    private ArrayList items ;

    private LayoutInflater inflater;

    /**
     * The list passed in replaces the empty list made on the first line, so the adapter reads the
     * caller's list directly and sees its later changes after a notify.
     */
    public ShopHomeAdapter(WeShopShopHomeView shopHomeView,BaseActivity activity, ArrayList items) {
        this.items = new ArrayList();
    	homeView = shopHomeView;
    	this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }
    
    public final void setItems(ArrayList items) {
		this.items = items;
	}

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewgroup) {
        ShopHomeViewHolder viewHolder;
        // Both items are read before the row is inflated or recycled, and the cast requires every
        // entry to be a ShopHomeRow.
        ShopItem leftItem = ((ShopHomeRow)items.get(position)).first;
        ShopItem rightItem = ((ShopHomeRow)items.get(position)).second;
        // A new row is inflated and its ten views are cached in a ShopHomeViewHolder stored as the
        // tag; a recycled row gets its holder back from the tag.
        if(convertView == null) {
        	viewHolder = new ShopHomeViewHolder(homeView);
        	convertView = inflater.inflate(R.layout.shop_home_row, null);
        	
        	viewHolder.leftRowLayout = (LinearLayout)convertView.findViewById(R.id.left_row_layout);
        	viewHolder.leftImage = (ImageView)convertView.findViewById(R.id.left_pic);
        	viewHolder.leftTitle = (TextView)convertView.findViewById(R.id.left_title);
        	viewHolder.leftPrice = (TextView)convertView.findViewById(R.id.left_price);
        	viewHolder.leftContainer = (RelativeLayout)convertView.findViewById(R.id.left_container);
        	viewHolder.rightContainer = (RelativeLayout)convertView.findViewById(R.id.right_container);
        	viewHolder.rightRowLayout = (LinearLayout)convertView.findViewById(R.id.right_row_layout);
        	viewHolder.rightImage = (ImageView)convertView.findViewById(R.id.right_pic);
        	viewHolder.rightTitle = (TextView)convertView.findViewById(R.id.right_title);
        	viewHolder.rightPrice = (TextView)convertView.findViewById(R.id.right_price);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ShopHomeViewHolder) convertView.getTag();
        }
        
    	if(leftItem == null) {
    		return null;
    	}
    	
    	RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams)viewHolder.leftImage.getLayoutParams();
    	LinearLayout.LayoutParams leftCvLayoutParams = (LinearLayout.LayoutParams)viewHolder.leftContainer.getLayoutParams();
        // Cell height is half of the width from WeShopShopHomeView.getGridWidth less 30 dp; for example 720
        // px less 60 px at density 2 gives 330 px.
        leftLayoutParams.height = (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 30F)) / 2;
        // The container and the image get the same height, and both LayoutParams are set again so
        // the change is applied.
        leftCvLayoutParams.height = (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 30F)) / 2;
        viewHolder.leftContainer.setLayoutParams(leftCvLayoutParams);
        viewHolder.leftImage.setLayoutParams(leftLayoutParams);
        // The URL and decode size use (grid width - 15 dp) / 2, slightly above the 30 dp cell
        // height: at width 720 px and density 2 that is (720 - 30) / 2 = 345 px against a 330 px
        // cell. Only images.get(0) is used, so each item needs at least one image.
        activity.imageLoader.loadImage(activity, ImageUrlBuilder.build(activity, (String)leftItem.images.get(0), (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2, (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2), viewHolder.leftImage, (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2, (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2, null, 0);
        viewHolder.leftTitle.setText(leftItem.title);
        viewHolder.leftPrice.setText(leftItem.detail.getText());
        // A new listener is built on each bind, so a recycled row opens the item it now shows.
        viewHolder.leftRowLayout.setOnClickListener(new ShopHomeFirstItemClickListener(this, leftItem));

        
        if(rightItem == null) {
        	// INVISIBLE rather than GONE keeps the right cell's space in the layout when a row has
        	// only one item.
        	viewHolder.rightRowLayout.setVisibility(View.INVISIBLE);
        } else {
        	viewHolder.rightRowLayout.setVisibility(View.VISIBLE);
        	RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams)viewHolder.rightImage.getLayoutParams();
        	LinearLayout.LayoutParams rightCvLayoutParams = (LinearLayout.LayoutParams)viewHolder.rightContainer.getLayoutParams();
        	// The right cell uses the same sizing as the left, so both cells of a row match.
        	rightLayoutParams.height = (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 30F)) / 2;
        	rightCvLayoutParams.height = (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 30F)) / 2;
            viewHolder.rightContainer.setLayoutParams(rightCvLayoutParams);
            viewHolder.rightImage.setLayoutParams(rightLayoutParams);
            activity.imageLoader.loadImage(activity, ImageUrlBuilder.build(activity, (String)rightItem.images.get(0), (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2, (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2), viewHolder.rightImage, (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2, (WeShopShopHomeView.getGridWidth(homeView) - ImageUtils.dpToPxFloat(activity, 15F)) / 2, null, 0);
        	viewHolder.rightTitle.setText(rightItem.title);
        	viewHolder.rightPrice.setText(rightItem.detail.getText());
        	viewHolder.rightRowLayout.setOnClickListener(new ShopHomeSecondItemClickListener(this, rightItem));
        }
        return convertView;
    }
}
