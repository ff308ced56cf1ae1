package app.editor;

import com.norbefen.imageconverterjpgpng.AppOpenAds;

public final class AppOpenAdCallback extends androidx.fragment.app.s_2 {
    public final AppOpenAds ads;

    public AppOpenAdCallback(AppOpenAds ads) {
        this.ads = ads;
    }

    @Override
    public final void i() {
        AppOpenAds ads = this.ads;
        // The used ad is dropped and the flag cleared before a new load starts.
        ads.appOpenAd = null;
        AppOpenAds.isShowingAd = false;
        this.ads.loadAd();
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
        // Marks an ad as currently showing.
        AppOpenAds.isShowingAd = true;
    }
}
