/*
 * Ad listener whose only override, the load-failure callback, has an empty body, so failed ad
 * loads are ignored.
 */
package app.editor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadErrorCallback extends AdListener {
    public AdLoadErrorCallback() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
