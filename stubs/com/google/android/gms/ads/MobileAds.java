// Stand-in for the ad service's start, which is not rebuilt here: it calls the listener back at
// once and keeps the request configuration.
package com.google.android.gms.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.content.Context;

public final class MobileAds {

    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the real MobileAds calls back after startup finishes.
        listener.onInitializationComplete();
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
