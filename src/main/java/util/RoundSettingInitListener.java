package util;

import adsinit.AdsInitListener;

/**
 * Ad start listener of SettingActivity1. Nothing waits on the start.
 */
public final class RoundSettingInitListener implements AdsInitListener {

    @Override
    public void onInitialized() {
    }
}
