package util;

import adsinit.AdsInitListener;

/**
 * Ad start listener of SettingActivity2. Nothing waits on the start.
 */
public final class LineSettingInitListener implements AdsInitListener {

    @Override
    public void onInitialized() {
    }
}
