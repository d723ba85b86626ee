// Stand-in for the ad service's start listener (the service is not rebuilt here).
package adsinit;

public interface AdsInitListener {

    void onInitialized();
}
