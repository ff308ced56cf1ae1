/*
 * Full-screen content callback with empty show, dismiss and show-failure handlers;
 * StartAdLoadCallback attaches it, so these ad events cause no action on the start screen.
 */
package app.editor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class NoOpAdCallback extends FullScreenContentCallback {
    public NoOpAdCallback() {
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
