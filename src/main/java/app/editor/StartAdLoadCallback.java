package app.editor;

import com.google.android.gms.internal.ads.je0;
import com.norbefen.imageconverterjpgpng.StartActivity;

public final class StartAdLoadCallback extends je0 {
    public final StartActivity activity;

    public StartAdLoadCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Object o) {
        n4.a_2 ad = (n4.a_2) o;
        // The loaded ad is kept on the activity and given a callback that ignores every event.
        this.activity.interstitialAd = ad;
        this.activity.interstitialAd.c(new NoOpAdCallback());
    }

    @Override
    public final void c(d4.k_2 error) {
    }
}
