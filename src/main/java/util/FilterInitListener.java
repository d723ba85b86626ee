/*
 * Its completion callback is empty, so the ad start in the filter screen triggers no follow-up
 * work.
 */
package util;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad start listener of MainActivity. Nothing waits on the start.
 */
public final class FilterInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
