// Stand-in for the consent service, which is not rebuilt here: every update is reported as done
// and f() answers false, so the screens stay open.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    public static ConsentInformation d(Context context) {
        return new ConsentInformation();
    }

    public void i(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.b();
    }

    public boolean f() {
        return false;
    }
}
