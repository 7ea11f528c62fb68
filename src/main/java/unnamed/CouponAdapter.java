/*
 * Binds a list of CouponItem objects to list rows, choosing among three row layouts by the
 * coupon's type and whether it has a record id. Types 1 and 3 share code and differ only in icon,
 * while type 2 uses its own icon and a smaller summary row. A coupon with recordId 0 gets a
 * summary row. Any other recordId gets a detail row whose accept and reject buttons call
 * MyCouponActivity.acceptCoupon or rejectCoupon with that record id. Each layout keeps its views
 * in a holder stored as the row's tag, and a recycled row is reused only when its tag holds the
 * matching holder type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.MyCouponActivity;
import cn.zhui.client2060256.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter
{
    /**
     * Raw list: getView casts each element to CouponItem, so any other element type throws a
     * ClassCastException when its row is drawn.
     */
    private ArrayList coupons;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible; the accept and reject listeners reach the activity through this field.
     */
    final MyCouponActivity activity;

    public CouponAdapter(MyCouponActivity activity, Context context, ArrayList coupons)
    {
        this.activity = activity;
        this.coupons = coupons;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount()
    {
        return this.coupons.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.coupons.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is just the position, e.g. position 4 gives id 4.
        return ((long)position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        CouponItem coupon = (CouponItem)this.coupons.get(position);
        switch (coupon.type) {
            case 1:
            case 3: {
                // recordId 0 selects the summary row with no buttons; any other value selects the
                // detail row whose buttons act on that record id.
                if (coupon.recordId == 0) {
                    CouponTypeOneViewHolder holderOne = null;
                    // A recycled row is reused only if its tag is this exact holder type. Rows
                    // from the other layouts carry other holder types and lack some of these child
                    // views, so a fresh row is inflated for them instead.
                    if (convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponTypeOneViewHolder)) {
                        holderOne = new CouponTypeOneViewHolder(this.activity);
                        row = this.inflater.inflate(2130903141, null);
                        holderOne.icon = (ImageView) row.findViewById(2131362050);
                        holderOne.title = (TextView) row.findViewById(2131362008);
                        holderOne.subtitle = (TextView) row.findViewById(2131362133);
                        holderOne.validity = (TextView) row.findViewById(2131361976);
                        holderOne.note = (TextView) row.findViewById(2131362132);
                        // Storing the holder as the tag lets later binds of this row skip every
                        // findViewById call.
                        row.setTag(holderOne);
                    }
                    else {
                        row = convertView;
                        holderOne = (CouponTypeOneViewHolder) convertView.getTag();
                    }

                    holderOne.title.setText(coupon.name);
                    // Visibility is set in both branches because a recycled row keeps whatever
                    // state the previous coupon left; 0 is View.VISIBLE and 8 is View.GONE.
                    if (coupon.source != null) {
                        holderOne.subtitle.setVisibility(0);
                        holderOne.subtitle.setText((coupon.source.getLabel()));
                    } else {
                        holderOne.subtitle.setVisibility(8);
                    }

                    if (coupon.condition != null) {
                        holderOne.validity.setVisibility(0);
                        holderOne.validity.setText(String.format(this.activity.getResources().getString(2131165670), coupon.condition.value));
                    } else {
                        holderOne.validity.setVisibility(8);
                    }

                    if (coupon.hasDateRange) {
                        // Each "-" in the start and end dates becomes "." and the two are joined
                        // by "-", so a start of "a-b" and an end of "c-d" show as the prefix
                        // string followed by "a.b-c.d".
                        holderOne.note.setText(this.context.getResources().getString(2131165669) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
                    } else {
                        // Without a date range, the prefix is followed by a second fixed string
                        // instead of dates.
                        holderOne.note.setText(this.context.getResources().getString(2131165669) + this.context.getResources().getString(2131165668));
                    }

                    // Only types 1 and 3 reach this point, because of the case labels above, so
                    // one of the two icons is always set.
                    if (coupon.type == 1) {
                        holderOne.icon.setImageDrawable(this.context.getResources().getDrawable(2130837793));
                    }
                    else if (coupon.type == 3) {
                        holderOne.icon.setImageDrawable(this.context.getResources().getDrawable(2130837635));
                    }

                }
                else {
                    // Detail row: uses the same holder-type check as the summary row and adds the
                    // accept, reject and extra views.
                    CouponDetailViewHolder holderTwo = null;
                    if (convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)) {
                        holderTwo = new CouponDetailViewHolder(this.activity);
                        row = this.inflater.inflate(2130903142, null);
                        holderTwo.icon = (ImageView) row.findViewById(2131362050);
                        holderTwo.title = (TextView) row.findViewById(2131362008);
                        holderTwo.subtitle = (TextView) row.findViewById(2131362133);
                        holderTwo.validity = (TextView) row.findViewById(2131361976);
                        holderTwo.note = (TextView) row.findViewById(2131362135);
                        holderTwo.acceptButton = (TextView) row.findViewById(R.id.coupon_accept);
                        holderTwo.rejectButton = (TextView) row.findViewById(R.id.coupon_reject);
                        holderTwo.extra = (TextView) row.findViewById(2131362134);
                        row.setTag(holderTwo);
                    }
                    else {
                        row = convertView;
                        holderTwo = (CouponDetailViewHolder) convertView.getTag();

                    }
                    holderTwo.title.setText(coupon.name);
                    if (coupon.type == 1) {
                        holderTwo.icon.setImageDrawable(this.context.getResources().getDrawable(2130837793));
                    }
                    else if (coupon.type == 3) {
                        holderTwo.icon.setImageDrawable(this.context.getResources().getDrawable(2130837635));
                    }

                    if (coupon.source != null) {
                        holderTwo.subtitle.setVisibility(0);
                        holderTwo.subtitle.setText(coupon.source.getLabel());
                    }
                    else {
                        holderTwo.subtitle.setVisibility(8);
                    }

                    // Quantity and amount fill the format string's first and second arguments, in
                    // that order.
                    holderTwo.validity.setText(String.format(this.activity.getResources().getString(2131165680), coupon.quantity, coupon.amount));
                    if ((coupon.remark != null) && (!(coupon.remark.equals("")))) {
                        holderTwo.note.setText(coupon.remark);
                    }
                    else {
                        // The note is cleared explicitly because a recycled row may still show a
                        // previous coupon's remark; an empty remark is handled the same way as a
                        // null one.
                        holderTwo.note.setText("");
                    }

                    if (coupon.condition != null) {
                        holderTwo.extra.setVisibility(0);
                        holderTwo.extra.setText(String.format(this.activity.getResources().getString(2131165670), coupon.condition.value));
                    }
                    else {
                        holderTwo.extra.setVisibility(8);
                    }

                    // New listeners are attached on every bind, so the buttons always act on the
                    // coupon the row now shows, even after recycling.
                    holderTwo.acceptButton.setOnClickListener(new CouponTypeOneAcceptListener(this, coupon));
                    holderTwo.rejectButton.setOnClickListener(new CouponTypeOneRejectListener(this, coupon));
                }
                break;
            }
            // Type 2 always uses the same icon, and for recordId 0 it uses a layout with only the
            // icon, title and note.
            case 2: {
                if (coupon.recordId == 0) {
                    CouponTypeTwoViewHolder holderThree = null;
                    if (convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponTypeTwoViewHolder)) {
                        holderThree = new CouponTypeTwoViewHolder(this.activity);
                        row = this.inflater.inflate(2130903140, null);
                        holderThree.icon = (ImageView) row.findViewById(2131362050);
                        holderThree.title = (TextView) row.findViewById(2131362008);
                        holderThree.note = (TextView) row.findViewById(2131362132);
                        row.setTag(holderThree);
                    }
                    else {
                        row = convertView;
                        holderThree = (CouponTypeTwoViewHolder) convertView.getTag();
                    }

                    holderThree.title.setText(coupon.name);
                    holderThree.icon.setImageDrawable(this.context.getResources().getDrawable(2130837662));
                    if (coupon.hasDateRange) {
                        holderThree.note.setText(this.context.getResources().getString(2131165669) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
                    } else {
                        holderThree.note.setText(this.context.getResources().getString(2131165669) + this.context.getResources().getString(2131165668));
                    }
                    // This break leaves the switch, so the detail-row code below runs only for a
                    // type 2 coupon whose recordId is not 0.
                    break;
                }

                CouponDetailViewHolder holderFour = null;
                if (convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)) {
                    holderFour = new CouponDetailViewHolder(this.activity);
                    row = this.inflater.inflate(2130903142, null);
                    holderFour.icon = (ImageView) row.findViewById(2131362050);
                    holderFour.title = (TextView) row.findViewById(2131362008);
                    holderFour.subtitle = (TextView) row.findViewById(2131362133);
                    holderFour.validity = (TextView) row.findViewById(2131361976);
                    holderFour.note = (TextView) row.findViewById(2131362135);
                    holderFour.acceptButton = (TextView) row.findViewById(R.id.coupon_accept);
                    holderFour.rejectButton = (TextView) row.findViewById(R.id.coupon_reject);
                    holderFour.extra = (TextView) row.findViewById(2131362134);
                    row.setTag(holderFour);
                }
                else {
                    row = convertView;
                    holderFour = (CouponDetailViewHolder) convertView.getTag();
                }

                // For type 2 detail rows, extra and subtitle are always hidden; the subtitle text
                // is still set below but is never shown.
                holderFour.extra.setVisibility(8);
                holderFour.subtitle.setVisibility(8);
                holderFour.title.setText(coupon.name);
                holderFour.icon.setImageDrawable(this.context.getResources().getDrawable(2130837662));
                if (coupon.source != null) {
                    holderFour.subtitle.setText(coupon.source.getLabel());
                }

                holderFour.validity.setText(String.format(this.activity.getResources().getString(2131165680), coupon.quantity, coupon.amount));
                if ((coupon.remark != null) && (!(coupon.remark.equals("")))) {
                    holderFour.note.setText(coupon.remark);
                }
                else {
                    holderFour.note.setText("");
                }

                holderFour.acceptButton.setOnClickListener(new CouponTypeTwoAcceptListener(this, coupon));
                holderFour.rejectButton.setOnClickListener(new CouponTypeTwoRejectListener(this, coupon));
                break;
            }
            // Any other type inflates nothing and returns convertView unchanged, with no data
            // bound to it.
            default: {
                row = convertView;
                break;
            }
        }

        return row;

    }

}
