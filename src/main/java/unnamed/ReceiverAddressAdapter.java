/*
 * Adapter for the receiver address list of a WeShopReceiverAddressMgtView. It reads its count and
 * entries from the view's receivers object on every call rather than keeping a copy. Each bind
 * shows the default tag, postcode and full address of a ReceiverInfo, and gives the row fresh
 * select and details listeners that act through the shared activity field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
	final WeShopReceiverAddressMgtView mgtView;
    /**
     * Package-visible so the click listeners can set results, finish and start activities through
     * it.
     */
    BaseActivity activity;
    private LayoutInflater inflater;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity)
    {
    	mgtView = view;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount()
    {
        // Reads the view's current collection each time, so after it changes the list needs
        // notifyDataSetChanged to redraw.
        return WeShopReceiverAddressMgtView.getReceivers(mgtView).a.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return WeShopReceiverAddressMgtView.getReceivers(mgtView).a.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewgroup)
    {
        AddressViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.receiver_address_row, null);
            viewHolder = new AddressViewHolder(mgtView);
            // The use link is the view with id receiver_name_view, and the details link is the one
            // with receiver_phone_view.
            viewHolder.useLink = (TextView)convertView.findViewById(R.id.receiver_name_view);
            viewHolder.detailsLink = (TextView)convertView.findViewById(R.id.receiver_phone_view);
            viewHolder.postcodeView = (TextView)convertView.findViewById(R.id.receiver_postcode_view);
            viewHolder.addressView = (TextView)convertView.findViewById(R.id.receiver_address_view);
            viewHolder.defaultTag = (TextView)convertView.findViewById(R.id.receiver_default_view);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled row was inflated by the branch above, so its tag is an AddressViewHolder.
            viewHolder = (AddressViewHolder)convertView.getTag();
        }
        ReceiverInfo info = (ReceiverInfo)WeShopReceiverAddressMgtView.getReceivers(mgtView).a.get(position);
        if (info.isDefault)
            viewHolder.defaultTag.setVisibility(View.VISIBLE);
        else
            viewHolder.defaultTag.setVisibility(View.GONE);
        // Only postcode and address are set here; the use and details links receive only click
        // listeners.
        viewHolder.postcodeView.setText(info.postCode);
        viewHolder.addressView.setText(info.fullAddress);
        // A tap on "use" picks the address and a tap on "details" opens it; the position is
        // captured when the row is bound.
        viewHolder.useLink.setOnClickListener(new AddressSelectClickListener(this, position));
        viewHolder.detailsLink.setOnClickListener(new AddressDetailsClickListener(this, position));
        return convertView;
    }
}
