/*
 * Shows an app-open ad when the app comes to the foreground. It registers itself for activity
 * lifecycle callbacks and counts started minus stopped activities. On the start that lifts the
 * count from zero, it shows the loaded ad or, if none is loaded, requests one for a later start.
 * The constructor starts the first load.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.editor.AppOpenAdCallback;

/**
 * Keeps one app-open ad loaded and shows it when the app comes to the foreground, that is when
 * the first of its activities starts.
 */
public class AppOpenAds implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public final Application application;
    public AppOpenAd appOpenAd = null;
    public int startedActivities = 0;

    public AppOpenAds(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        // An ad that is already loaded is kept, so repeated calls don't replace it.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.AdMob_AppOpen), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count. Switching screens starts the new activity
        // before the old one stops, so the count goes 1, 2, 1 and no ad shows.
        if (startedActivities++ == 0 && !isShowingAd) {
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
                appOpenAd.show(activity);
            } else {
                loadAd();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
