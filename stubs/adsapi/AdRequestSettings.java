// Stand-in for the ad service's request settings (the service is not rebuilt here).
package adsapi;

import java.util.List;

public class AdRequestSettings {

    public final List<String> testDeviceIds;

    public AdRequestSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
