/*
 * Full-screen callback for an app-open ad that keeps the static AppOpenAds.isShowingAd flag in
 * step with what is on screen, and requests another ad after each dismissal.
 */
package app.editor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.norbefen.imageconverterjpgpng.AppOpenAds;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAds ads;

    public AppOpenAdCallback(AppOpenAds ads) {
        this.ads = ads;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The consumed ad is dropped and the flag cleared before loadAd asks for the next one.
        this.ads.appOpenAd = null;
        AppOpenAds.isShowingAd = false;
        this.ads.loadAd();
    }

    /**
     * A failed show changes neither the flag nor appOpenAd.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenAds.isShowingAd = true;
    }
}
