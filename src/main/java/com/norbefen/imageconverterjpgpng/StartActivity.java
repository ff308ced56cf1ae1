package com.norbefen.imageconverterjpgpng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

import app.editor.SharedState;
import app.editor.StartAdLoadCallback;
import app.editor.StoragePermissionHelper;

/**
 * Home screen, opened after the splash. It leads to the converter and sticker pickers, the output
 * folders and the privacy policy.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // interstitialAd stays null until something sets it; openScreen only shows an ad when one
        // is there.
        InterstitialAd.load(getApplicationContext(), getString(R.string.AdMob_Interstitial), new AdRequest.Builder().build(), new StartAdLoadCallback(this));
        // The helper keeps this activity statically; its static methods need it set first.
        new StoragePermissionHelper(this);
        findViewById(R.id.btn_convert).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_my_folders).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_convert || id == R.id.btn_sticker) {
            // The picker reads the mode: several images for the converter, one for a sticker.
            SharedState.stickerMode = id == R.id.btn_sticker;
            if (StoragePermissionHelper.hasPermissions()) {
                openScreen(ImagePickerActivity.class);
            } else {
                StoragePermissionHelper.requestPermissions();
            }
        } else if (id == R.id.btn_my_folders) {
            openScreen(MyFoldersActivity.class);
        } else if (id == R.id.btn_privacy) {
            // Back on the privacy screen starts a new home screen, so this one closes.
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with the permissions now held opens the picker. A denial leaves the
        // user here. The mode set in onClick still applies.
        if (requestCode == 1 && StoragePermissionHelper.hasPermissions()) {
            openScreen(ImagePickerActivity.class);
        }
    }

    /**
     * Starts the screen and then shows the ad, if one has loaded. The screen starts whether or not
     * an ad is there.
     */
    private void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen));
        if (interstitialAd != null) {
            // Shown after the screen is started, so the ad appears over it.
            interstitialAd.show(this);
        }
    }
}
