/*
 * Stores a loaded interstitial on the splash activity and attaches a callback that ignores its
 * show events.
 */
package app.editor;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norbefen.imageconverterjpgpng.SplashActivity;

public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
        // The callback is set through the stored field, so the ad has to be assigned first.
        this.activity.interstitialAd.setFullScreenContentCallback(new FragmentCallbackNoOp());
    }

    /**
     * A failed load leaves activity.interstitialAd unchanged.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
