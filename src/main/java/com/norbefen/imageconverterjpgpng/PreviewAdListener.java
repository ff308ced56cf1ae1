/*
 * Banner ad listener for the preview screen whose load-failure callback has an empty body, so
 * failures are ignored.
 */
package com.norbefen.imageconverterjpgpng;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PreviewAdListener extends AdListener {


    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {


    }

}
