package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2060256.MapCardActivity;

final class MapCardCallClickListener implements
        android.view.View.OnClickListener
{

    private MapCardRunnable listener;

    MapCardCallClickListener(MapCardRunnable p1)
    {
        listener = p1;
    }

    public final void onClick(View view)
    {
    	Uri   uri   =   Uri.parse("tel:"   +   MapCardActivity.getCard(listener.activity).phone);
    	Intent intent = new Intent(Intent.ACTION_DIAL, uri);
    	listener.activity.startActivity(intent);


    }
}
