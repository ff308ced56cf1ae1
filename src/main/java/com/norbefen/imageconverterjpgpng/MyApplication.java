package com.norbefen.imageconverterjpgpng;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/**
 * Application entry point. It starts the ad SDK setup at most once per process.
 */
public class MyApplication extends MultiDexApplication {


    @Override
    public final void onCreate() {
        super.onCreate();


        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        AudienceNetworkAds.isInitialized(this);

        // Start mobile ads initialization unless it is already running or done
        MobileAds.initialize(this, new AdInitListener());

        new AppOpenAds(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex.install has already run when
        // onCreate starts.
        MultiDex.install(this);
    }
}
