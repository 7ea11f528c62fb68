// Stand-in for the Google Maps class of the same name: the map of a MapView. It draws nothing.
package com.google.android.gms.maps;

public final class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The camera does not move in this stub, unlike Google Maps, where it moves to the update.
     */
    public void animateCamera(CameraUpdate update) {
    }
}
