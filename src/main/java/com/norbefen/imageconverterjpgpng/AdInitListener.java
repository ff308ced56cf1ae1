package com.norbefen.imageconverterjpgpng;

import adscallback.InitCompleteListener;

/**
 * Queued with the ad initialization in MyApplication. Its callback has no effect.
 */
public final class AdInitListener implements InitCompleteListener {
    @Override
    public final void onInitialized() {
        // The initialization result is not needed
    }
}
