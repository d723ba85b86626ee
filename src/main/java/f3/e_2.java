package f3;

import adsinit.AdsInitListener;

/**
 * Ad start listener of Magnifier. Nothing waits on the start.
 */
public final class e_2 implements AdsInitListener {

    @Override
    public void onInitialized() {
    }
}
