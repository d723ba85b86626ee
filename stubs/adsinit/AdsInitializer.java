// Stand-in for the ad service's start, which is not rebuilt here: it calls the listener back at
// once and keeps the request settings.
package adsinit;

import adsapi.AdRequestSettings;

import android.content.Context;

public final class AdsInitializer {

    public static AdRequestSettings requestSettings;

    public static void initialize(Context context, AdsInitListener listener) {
        listener.onInitialized();
    }

    public static void setRequestSettings(AdRequestSettings settings) {
        requestSettings = settings;
    }
}
