package app.editor;

import com.google.android.gms.internal.ads.je0;
import com.norbefen.imageconverterjpgpng.SplashActivity;

public final class SplashAdLoadCallback extends je0 {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Object o) {
        n4.a_2 ad = (n4.a_2) o;
        // The loaded ad is kept on the activity and given a callback that ignores every event.
        this.activity.interstitialAd = ad;
        this.activity.interstitialAd.c(new FragmentCallbackNoOp());
    }

    @Override
    public final void c(d4.k_2 error) {
    }
}
