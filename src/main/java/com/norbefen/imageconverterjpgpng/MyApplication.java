package com.norbefen.imageconverterjpgpng;

import adsinit.AdsFlags;
import adsinit.AdsSettingManager;
import adsinit.BackgroundInitRunnable;
import adsinit.InitCompleteCallback;
import adsinit.PooledInitRunnable;

import android.content.Context;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.nm;
import com.google.android.gms.internal.ads.pu;
import com.google.android.gms.internal.ads.q30;
import com.google.android.gms.internal.ads.x30;

import dexsupport.DexApplication;
import dexsupport.DexInstaller;

/**
 * Application entry point. It starts the ad SDK setup at most once per process.
 */
public class MyApplication extends DexApplication {


    @Override
    public final void onCreate() {
        super.onCreate();


        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        AudienceNetworkAds.isInitialized(this);
        AdInitListener mInitListener = new AdInitListener();

        // Start mobile ads initialization unless it is already running or done
        AdsSettingManager manager = AdsSettingManager.getInstance();
        boolean startInitialization = false;
        // Only the first caller under initLock sets initializing and starts the work. Callers
        // arriving while it runs are just queued, and callers after it finishes get initStatus
        // instead.
        synchronized (manager.initLock) {
            if (manager.initializing) {
                manager.pendingListeners.add(mInitListener);
            } else if (!manager.initialized) {
                manager.initializing = true;
                manager.pendingListeners.add(mInitListener);
                startInitialization = true;
            } else {
                manager.initStatus();
            }
        }
        // The start runs outside initLock, under settingLock, so listeners can still be queued
        // while it proceeds.
        if (startInitialization) {
            synchronized (manager.settingLock) {
                try {
                    manager.ensureClient(this);
                    manager.client.setInitCallback(new InitCompleteCallback(manager));
                    manager.client.setAdapterSource(new pu());
                } catch (RemoteException e) {
                    x30.h("MobileAdsSettingManager initialization failed", e);
                }
                el.a(this);
                // The start goes to one of two executors when the matching flags are set.
                // Otherwise it runs on this thread.
                if ((Boolean) nm.a.d() && (Boolean) AdsFlags.instance.reader.read(el.w9)) {
                    x30.b("Initializing on bg thread");
                    q30.a.execute(new BackgroundInitRunnable(manager, this));
                } else if ((Boolean) nm.b.d() && (Boolean) AdsFlags.instance.reader.read(el.w9)) {
                    q30.b.execute(new PooledInitRunnable(manager, this));
                } else {
                    x30.b("Initializing on calling thread");
                    manager.startInitialization(this);
                }
            }
        }

        new AppOpenAds(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so DexInstaller.install has already run when
        // onCreate starts.
        DexInstaller.install(this);
    }
}
