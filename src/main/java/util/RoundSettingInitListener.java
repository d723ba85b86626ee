/*
 * The round settings screen's ad start ends in this empty callback, which changes no state.
 */
package util;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad start listener of SettingActivity1. Nothing waits on the start.
 */
public final class RoundSettingInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
