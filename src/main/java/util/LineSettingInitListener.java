/*
 * Empty completion callback: once the line settings screen's ad start ends, nothing further runs.
 */
package util;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad start listener of SettingActivity2. Nothing waits on the start.
 */
public final class LineSettingInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
