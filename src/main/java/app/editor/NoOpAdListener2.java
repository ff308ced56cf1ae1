package app.editor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad load failures are ignored, with no retry or fallback.
 */
public final class NoOpAdListener2 extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Intentionally empty.
    }
}
