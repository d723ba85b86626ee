package f3;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad start listener of MainActivity. Nothing waits on the start.
 */
public final class f implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
    }
}
