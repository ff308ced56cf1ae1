/*
 * Robolectric tests that follow the app from its launcher intent through the splash to the home
 * screen, then tap each home button and check which screen it starts. setUp prepares a fresh
 * emulated device before every test and keeps its Application in app, which the tests use for the
 * package manager, connectivity, assets and permissions. Two helpers drive the screens:
 * launchSplash builds the splash from the real launcher intent and advances the main looper six
 * seconds, and click taps a view, drains the looper and returns the intent it started. Assertions
 * cover started intents, finishing flags, toasts, the static SharedState.stickerMode and requested
 * permissions.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.editor.SharedState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start (splash, online and offline), the home screen's actions and the privacy screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application returned by EmulatedDevice.prepare(), replaced before every test so no test sees
     * another's permission or network changes.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = EmulatedDevice.prepare();
    }

    private Activity launchSplash() {
        // The intent comes from the package manager rather than naming SplashActivity, so the
        // assertion below checks that the manifest's launcher entry really is the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advancing the main-looper clock lets work the splash posts with a delay run; if the
        // splash waited longer than six seconds, tests expecting StartActivity would get null
        // here.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return splash;
    }

    /**
     * Returns null when the click started nothing; getNextStartedActivity removes the intent it
     * returns, so consecutive clicks each see their own intent.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs anything the click handler posted to the main looper before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherReachesHomeAfterSplash() {
        Activity splash = launchSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it hands over, so going back from home does not return to
        // it.
        assertTrue(splash.isFinishing());
        // Built from the forwarded intent so the home screen receives whatever the splash put in
        // it.
        StartActivity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertTrue(home.findViewById(R.id.btn_convert).isShown());
    }

    @Test
    public void offlineSplashShowsToastAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline to the splash's connectivity check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launchSplash();
        assertEquals("Please check your internet connections", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        // Built without the launcher intent and left with back before any delay elapses; after six
        // seconds of looper time nothing may have been started.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachHomeActionOpensItsScreen() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Set to true first so the convert button is seen to reset it to false rather than leaving
        // it untouched.
        SharedState.stickerMode = true;
        assertEquals(ImagePickerActivity.class.getName(), click(home, R.id.btn_convert).getComponent().getClassName());
        assertFalse(SharedState.stickerMode);
        assertEquals(ImagePickerActivity.class.getName(), click(home, R.id.btn_sticker).getComponent().getClassName());
        assertTrue(SharedState.stickerMode);
        assertEquals(MyFoldersActivity.class.getName(), click(home, R.id.btn_my_folders).getComponent().getClassName());

        Intent privacy = click(home, R.id.btn_privacy);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // Opening the privacy screen finishes home, which is why the policy's back press below
        // starts StartActivity again.
        assertTrue(home.isFinishing());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        String url = shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        // The page must be a packaged asset; stripping the prefix turns the URL into a path
        // relative to the assets folder, which the next line opens.
        assertTrue(url, url.startsWith(prefix));
        try (InputStream page = app.getAssets().open(url.substring(prefix.length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Privacy policy</title>"));
        }
        policy.onBackPressed();
        // Back from the policy starts home anew, since home was finished when the policy opened.
        assertEquals(StartActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void pickerWaitsForStoragePermission() {
        // With the permission denied, convert must ask for it instead of opening the picker.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric records a permission request as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(home, R.id.btn_convert).getAction());
        assertEquals(android.Manifest.permission.READ_MEDIA_IMAGES, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Robolectric does not deliver permission results, so the test calls the callback itself
        // with request code 1 and result 0, which is PERMISSION_GRANTED; the picker opens only if
        // the activity accepts that request code.
        home.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
