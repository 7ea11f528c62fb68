// Stand-in for the Google Maps class of the same name: the map widget. It draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    /**
     * This stub never gives null, unlike Google Maps, where getMap gives null while the map is not
     * ready.
     */
    public GoogleMap getMap() {
        return map;
    }
}
