/*
 * Receives the mobile ads initialization-complete callback and ignores the reported status, so it
 * only fills the listener interface.
 */
package com.norbefen.imageconverterjpgpng;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The initialization result is not needed
    }
}
