/*
 * Stores a loaded interstitial on the start activity and attaches a callback that ignores its show
 * events.
 */
package app.editor;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norbefen.imageconverterjpgpng.StartActivity;

public final class StartAdLoadCallback extends InterstitialAdLoadCallback {
    public final StartActivity activity;

    public StartAdLoadCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
        // The callback is set through the stored field, so the ad has to be assigned first.
        this.activity.interstitialAd.setFullScreenContentCallback(new NoOpAdCallback());
    }

    /**
     * A failed load leaves activity.interstitialAd unchanged.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
