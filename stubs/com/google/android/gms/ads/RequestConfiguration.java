// Stand-in for the ad service's request configuration (the service is not rebuilt here).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public final List<String> testDeviceIds;

    public RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
