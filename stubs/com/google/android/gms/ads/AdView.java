// Stand-in for the banner ad view of the ad service, which is not rebuilt here: it holds no ad
// and shows nothing. Only the members that the screens call.
package com.google.android.gms.ads;

import adsapi.AdLoadRequest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Destroy. */
    public void a() {
    }

    /** Load an ad. */
    public void b(AdLoadRequest request) {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
