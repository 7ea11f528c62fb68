/*
 * Opens the phone dialer with the card's phone number, read from the activity at click time.
 * ACTION_DIAL only fills in the number, so the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2060256.MapCardActivity;

final class MapCardCallClickListener implements
        android.view.View.OnClickListener
{

    private MapCardRunnable runnable;

    MapCardCallClickListener(MapCardRunnable runnable)
    {
        this.runnable = runnable;
    }

    public final void onClick(View view)
    {
    	Uri   uri   =   Uri.parse("tel:"   +   MapCardActivity.getCard(runnable.activity).phone);
    	Intent intent = new Intent(Intent.ACTION_DIAL, uri);
    	runnable.activity.startActivity(intent);


    }
}
