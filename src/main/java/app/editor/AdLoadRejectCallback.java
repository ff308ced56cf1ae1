/*
 * Listener for ad loading whose single override, onAdFailedToLoad, does nothing; every other
 * AdListener callback keeps its default behaviour.
 */
package app.editor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadRejectCallback extends AdListener {
    public AdLoadRejectCallback() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
