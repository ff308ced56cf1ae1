package app.editor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Callback adapter whose failure callback does nothing.
 */
final public class NoOpCallbackAdapter extends AdListener {
    /**
     * Failures are ignored; the error is never read.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
