// Stand-in for Facebook Audience Network (an ad service, not rebuilt): never started.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean isInitialized(Context context) {
        // Always false here, unlike the SDK, which reports true once it has been initialized.
        return false;
    }
}
