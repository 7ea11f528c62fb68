// Stand-in for the Google Maps class of the same name: the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Ignored in this stub, unlike Google Maps, where it shows or hides the compass.
     */
    public void setCompassEnabled(boolean enabled) {
    }
}
