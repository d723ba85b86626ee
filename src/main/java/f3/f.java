package f3;

import adsinit.AdsInitListener;

/**
 * Ad start listener of MainActivity. Nothing waits on the start.
 */
public final class f implements AdsInitListener {

    @Override
    public void onInitialized() {
    }
}
