/*
 * Shows a full-screen splash while an interstitial ad loads, with test devices registered first
 * through the global MobileAds request configuration. The load callback receives this activity,
 * and interstitialAd is not assigned in this class. After a fixed delay a posted Runnable opens
 * StartActivity when a network is connected, shows the interstitial if it is set and finishes the
 * splash.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.SplashAdLoadCallback;

public class SplashActivity extends Activity {
    public static final int initialFlag = 0;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
            // requestWindowFeature has to come before setContentView, and the fullscreen flag is
            // set before any content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);

        // for Interstitial Ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Devices with these IDs receive test ads once the configuration below is applied.
        List<String> testDeviceIds = Arrays.asList("1ABB333B1D367A754D4BB17B8CBC845F");
        ArrayList<String> deviceIdList = new ArrayList<>();
        deviceIdList.clear();
        if (testDeviceIds != null) {
            deviceIdList.addAll(testDeviceIds);
        }
        // setRequestConfiguration applies to every later ad request in the process, not just this
        // one.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(deviceIdList).build());
        // The load is asynchronous, so the interstitial may still be loading when the delayed
        // check runs.
        InterstitialAd.load(getApplicationContext(), getString(R.string.AdMob_Interstitial), adRequest, new SplashAdLoadCallback(this));
            // After 6000 ms (6 s) the app moves on only with an active connection. Otherwise it
            // shows a toast and stays on the splash screen.
            // A splash left by then does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    ConnectivityManager connectivityManager = (ConnectivityManager) SplashActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no default network, which is
                    // why it is checked before isConnected.
                    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), StartActivity.class));
                            // The ad is shown only if it was set before the delay ran out;
                            // otherwise StartActivity opens without it.
                            if (SplashActivity.this.interstitialAd != null) {
                                SplashActivity.this.interstitialAd.show(SplashActivity.this);
                            }
                            SplashActivity.this.finish();
                            return;
                        }
                        Toast.makeText(SplashActivity.this, "Please check your internet connections", Toast.LENGTH_SHORT).show();

                }
            }, 6000);
    }
}
