/*
 * Fills the map card screen from the activity's card. It starts loading the picture at the
 * activity's image width and height, passing the default image, and sets the title, address,
 * description and phone text. It then wires the call view to the dialer and puts the title in the
 * header. It touches views, so it must run on the UI thread.
 */
package unnamed;

import cn.zhui.client2060256.MapCardActivity;

public final class MapCardRunnable implements Runnable
{
    final MapCardActivity activity;
    public MapCardRunnable(MapCardActivity mapcardactivity)
    {
        super();
        activity = mapcardactivity;
    }

    public final void run()
    {
        activity.imageLoader.loadImageWithBitmap(activity, ImageUrlBuilder.build(activity, activity.getCard(activity).pictureUrl,
        		activity.getImageWidth(activity), activity.getImageHeight(activity)), activity.getPictureView(activity), activity.defaultImage,
        		activity.getImageWidth(activity), activity.getImageHeight(activity), null, 0);

        activity.getTitleView(activity).setText(activity.getCard(activity).title);
        activity.getAddressView(activity).setText(activity.getCard(activity).address);

        activity.getDescriptionView(activity).setText(activity.getCard(activity).description);
        activity.getPhoneView(activity).setText(activity.getCard(activity).phone);

        activity.getCallView(activity).setOnClickListener(new MapCardCallClickListener(this));
        activity.setHeader(activity.getCard(activity).title, null);
    }
}
