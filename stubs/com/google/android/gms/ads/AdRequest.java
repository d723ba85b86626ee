// Stand-in for the ad service's ad request (the service is not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
