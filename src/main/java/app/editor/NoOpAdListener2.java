package app.editor;

import app.adevents.AdEventListener;
import app.adevents.AdLoadError;

/**
 * Ad load failures are ignored, with no retry or fallback.
 */
public final class NoOpAdListener2 extends AdEventListener {
    @Override
    public final void onAdLoadFailed(AdLoadError error) {
        // Intentionally empty.
    }
}
