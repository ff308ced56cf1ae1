/*
 * Full-screen content callback whose three overrides are all empty, so showing, dismissing or
 * failing to show an ad causes no action in the app; SplashAdLoadCallback attaches it.
 */
package app.editor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FragmentCallbackNoOp extends FullScreenContentCallback {
    public FragmentCallbackNoOp() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
