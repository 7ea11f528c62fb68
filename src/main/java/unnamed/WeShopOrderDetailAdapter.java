/*
 * Feeds an order's items to a list and draws each one as either a goods row or a summary row.
 * getView picks the row type by whether the item has goods. It reuses a recycled view only when
 * that view carries a tagged holder. For a goods row it binds the image, label, texts, price,
 * quantity and up to two action buttons; each button is wired to a listener that gets this adapter
 * and the item. A summary row shows three header texts and two footer texts taken from the order
 * detail rather than from the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderDetailPage;

public final class WeShopOrderDetailAdapter extends BaseAdapter
{
	/**
	 * Supplies the image loader, strings and resources used while binding rows.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	private WeShopOrderDetail detail;
	
	public WeShopOrderDetailAdapter(WeShopOrderDetailPage paramWeShopOrderDetailPage, BaseActivity paramBaseActivity, WeShopOrderDetail paramWeShopOrderDetail)
	{
		this.activity = paramBaseActivity;
		// The inflater is fetched once from the activity's layout_inflater service and reused for
		// every row.
		this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
		this.detail = paramWeShopOrderDetail;
	}
	
	@Override
	public final int getCount()
	{
		// Each row is one entry of detail.items, summary rows included, so items must be non-null.
		return this.detail.items.size();
	}
	
	@Override
	public final Object getItem(int paramInt)
	{
		return this.detail.items.get(paramInt);
	}
	
	@Override
	public final long getItemId(int paramInt)
	{
		// The position doubles as the id, so an item's id changes whenever the list is reordered.
		return paramInt;
	}
	
	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		OrderItem localOrderItem = (OrderItem)this.detail.items.get(paramInt);
		if (localOrderItem != null)
		{
			// Rows with goods show an order item, the others show the order summary
			if (localOrderItem.goods != null)
			{
				WeShopOrderItemViewHolder localWeShopOrderItemViewHolder;
				// A recycled view's tag is taken as this row type's holder; otherwise a new row is
				// inflated and its child views are looked up.
				if ((paramView != null) && (paramView.getTag() != null))
				{
					localWeShopOrderItemViewHolder = (WeShopOrderItemViewHolder)paramView.getTag();
				}
				else
				{
					localWeShopOrderItemViewHolder = new WeShopOrderItemViewHolder(this);
					// With a null parent, the row's root layout_* attributes are not applied from
					// a parent during inflation.
					paramView = this.inflater.inflate(R.layout.weshop_order_detail_goods_row, null);
					localWeShopOrderItemViewHolder.image = ((ImageView)paramView.findViewById(R.id.cart_row_image));
					localWeShopOrderItemViewHolder.labelText = ((TextView)paramView.findViewById(R.id.order_row_label));
					localWeShopOrderItemViewHolder.titleText = ((TextView)paramView.findViewById(R.id.order_row_title));
					localWeShopOrderItemViewHolder.descriptionText = ((TextView)paramView.findViewById(R.id.order_row_description));
					localWeShopOrderItemViewHolder.priceText = ((TextView)paramView.findViewById(R.id.coupon_subtitle));
					localWeShopOrderItemViewHolder.quantityText = ((TextView)paramView.findViewById(R.id.order_row_quantity));
					localWeShopOrderItemViewHolder.firstButton = ((TextView)paramView.findViewById(R.id.order_row_button1));
					localWeShopOrderItemViewHolder.secondButton = ((TextView)paramView.findViewById(R.id.order_row_button2));
				}
				this.activity.imageLoader.loadImage(this.activity, ImageUrlBuilder.build(this.activity, localOrderItem.imagePath, 0, 0), localWeShopOrderItemViewHolder.image, 0, 0, null, 0);
				// A null or empty label hides the label view with GONE (8) so that it takes no
				// space; otherwise it is set VISIBLE (0) and filled.
				if ((localOrderItem.label != null) && (!localOrderItem.label.equals("")))
				{
					localWeShopOrderItemViewHolder.labelText.setVisibility(0);
					localWeShopOrderItemViewHolder.labelText.setText(localOrderItem.label);
				}
				else
				{
					localWeShopOrderItemViewHolder.labelText.setVisibility(8);
				}
				localWeShopOrderItemViewHolder.titleText.setText(localOrderItem.title);
				localWeShopOrderItemViewHolder.descriptionText.setText(localOrderItem.description);
				localWeShopOrderItemViewHolder.priceText.setText(localOrderItem.price.format());
				// The quantity number is appended to the order_quantity string; for example, a
				// prefix "Qty: " and quantity 3 give "Qty: 3".
				localWeShopOrderItemViewHolder.quantityText.setText(this.activity.getString(R.string.order_quantity) + localOrderItem.quantity);
				if (localOrderItem.actions != null)
				{
					// A button is shown only when its slot in the list exists and is non-null; for
					// example, a one-action list shows the first button and hides the second.
					if ((localOrderItem.actions.size() > 0) && (localOrderItem.actions.get(0) != null))
					{
						localWeShopOrderItemViewHolder.firstButton.setVisibility(0);
						localWeShopOrderItemViewHolder.firstButton.setText(((ActionItem)localOrderItem.actions.get(0)).title);
						// Action codes 244 and 245 get the order_button_alt background with the
						// tab_off color; any other code gets order_button with white text, since
						// -1 is the ARGB value 0xFFFFFFFF.
						if ((((ActionItem)localOrderItem.actions.get(0)).actionCode != 244) && (((ActionItem)localOrderItem.actions.get(0)).actionCode != 245))
						{
							localWeShopOrderItemViewHolder.firstButton.setBackgroundResource(R.drawable.order_button);
							localWeShopOrderItemViewHolder.firstButton.setTextColor(-1);
						}
						else
						{
							localWeShopOrderItemViewHolder.firstButton.setBackgroundResource(R.drawable.order_button_alt);
							localWeShopOrderItemViewHolder.firstButton.setTextColor(this.activity.getResources().getColor(R.color.tab_off));
						}
						localWeShopOrderItemViewHolder.firstButton.setOnClickListener(new WeShopOrderFirstButtonClickListener(this, localOrderItem));
					}
					else
					{
						localWeShopOrderItemViewHolder.firstButton.setVisibility(8);
					}
					if ((localOrderItem.actions.size() > 1) && (localOrderItem.actions.get(1) != null))
					{
						localWeShopOrderItemViewHolder.secondButton.setVisibility(0);
						localWeShopOrderItemViewHolder.secondButton.setText(((ActionItem)localOrderItem.actions.get(1)).title);
						if ((((ActionItem)localOrderItem.actions.get(1)).actionCode != 244) && (((ActionItem)localOrderItem.actions.get(1)).actionCode != 245))
						{
							localWeShopOrderItemViewHolder.secondButton.setBackgroundResource(R.drawable.order_button);
							localWeShopOrderItemViewHolder.secondButton.setTextColor(-1);
						}
						else
						{
							localWeShopOrderItemViewHolder.secondButton.setBackgroundResource(R.drawable.order_button_alt);
							localWeShopOrderItemViewHolder.secondButton.setTextColor(this.activity.getResources().getColor(R.color.tab_off));
						}
						localWeShopOrderItemViewHolder.secondButton.setOnClickListener(new WeShopOrderSecondButtonClickListener(this, localOrderItem));
					}
					else
					{
						localWeShopOrderItemViewHolder.secondButton.setVisibility(8);
					}
				}
				else
				{
					// A null action list hides both buttons, so a reused row does not keep the
					// buttons of an earlier item.
					localWeShopOrderItemViewHolder.firstButton.setVisibility(8);
					localWeShopOrderItemViewHolder.secondButton.setVisibility(8);
				}
				// The row as a whole gets its own item click listener, separate from the two
				// button listeners.
				paramView.setOnClickListener(new WeShopOrderItemClickListener(this, localOrderItem));
			}
			else
			{
				WeShopOrderSummaryViewHolder localWeShopOrderSummaryViewHolder;
				if ((paramView != null) && (paramView.getTag() != null))
				{
					localWeShopOrderSummaryViewHolder = (WeShopOrderSummaryViewHolder)paramView.getTag();
				}
				else
				{
					localWeShopOrderSummaryViewHolder = new WeShopOrderSummaryViewHolder(this);
					paramView = this.inflater.inflate(R.layout.weshop_order_detail_summary_row, null);
					localWeShopOrderSummaryViewHolder.firstText = ((TextView)paramView.findViewById(R.id.order_summary_text1));
					localWeShopOrderSummaryViewHolder.secondText = ((TextView)paramView.findViewById(R.id.order_summary_text2));
					localWeShopOrderSummaryViewHolder.thirdText = ((TextView)paramView.findViewById(R.id.order_summary_text3));
					localWeShopOrderSummaryViewHolder.fourthText = ((TextView)paramView.findViewById(R.id.order_summary_text4));
					localWeShopOrderSummaryViewHolder.fifthText = ((TextView)paramView.findViewById(R.id.order_summary_text5));
				}
				// The texts come from detail.headerInfo and footerInfo, so every summary row shows
				// the same order-level values whatever its item holds.
				localWeShopOrderSummaryViewHolder.firstText.setText(this.detail.headerInfo.firstText);
				localWeShopOrderSummaryViewHolder.secondText.setText(this.detail.headerInfo.secondText);
				localWeShopOrderSummaryViewHolder.thirdText.setText(this.detail.headerInfo.thirdText);
				localWeShopOrderSummaryViewHolder.fourthText.setText(this.detail.footerInfo.firstText);
				localWeShopOrderSummaryViewHolder.fifthText.setText(this.detail.footerInfo.secondText);
			}
		}
		return paramView;
	}
}
