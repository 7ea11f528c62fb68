/*
 * Builds the map card screen. It inflates the mapcard layout and hands the picture, title, phone,
 * address, more and info views to the activity through its setters, and only then calls loadCard.
 * The activity, not this layout, keeps the views; MapCardRunnable later reads views back through
 * the activity's getters to fill in the card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.MapCardActivity;
import cn.zhui.client2060256.R;

public final class MapCardLayout extends LinearLayout
{
    public MapCardLayout(MapCardActivity mapcardactivity, Context context)
    {
        super(context);
        inflate(context, R.layout.mapcard, this);
        mapcardactivity.setPictureView(mapcardactivity, (ImageView)findViewById(R.id.picture));
        mapcardactivity.setTitleView(mapcardactivity, (TextView)findViewById(R.id.title));
        mapcardactivity.setPhoneNumberView(
        		mapcardactivity, (TextView)findViewById(R.id.phonenumber));
        mapcardactivity.setAddressView(
        		mapcardactivity, (TextView)findViewById(R.id.address));
        mapcardactivity.setMoreView(
        		mapcardactivity, (TextView)findViewById(R.id.more));
        mapcardactivity.setInfoLayout(
        		mapcardactivity, (RelativeLayout)findViewById(R.id.infolayout));
        mapcardactivity.loadCard(mapcardactivity);
    }
}
