// Stand-in for the ad service's load request (the service is not rebuilt here).
package adsapi;

public class AdLoadRequest {

    public AdLoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
