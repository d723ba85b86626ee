// Stand-in for the consent service's update listener (the service is not rebuilt here).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The consent information could not be updated. */
    void a();

    /** The consent information was updated. */
    void b();
}
