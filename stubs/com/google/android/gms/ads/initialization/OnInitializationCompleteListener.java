// Stand-in for the ad service's start listener (the service is not rebuilt here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    /**
     * The real method takes an InitializationStatus; this one takes none.
     */
    void onInitializationComplete();
}
