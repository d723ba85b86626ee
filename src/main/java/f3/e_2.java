package f3;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad start listener of Magnifier. Nothing waits on the start.
 */
public final class e_2 implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
