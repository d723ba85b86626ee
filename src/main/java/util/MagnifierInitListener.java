/*
 * Completion callback with an empty body; the magnifier screen does nothing when ads finish
 * starting.
 */
package util;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad start listener of Magnifier. Nothing waits on the start.
 */
public final class MagnifierInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
