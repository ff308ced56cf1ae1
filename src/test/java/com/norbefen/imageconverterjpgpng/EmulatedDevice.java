package com.norbefen.imageconverterjpgpng;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device gives the app and Robolectric lacks: one external storage root that holds the
 * public folders, the media provider, the providers a library's manifest would declare, and the
 * permissions a user grants. FileProvider caches its roots across tests, so the cache is emptied
 * once the new root is set.
 */
public final class EmulatedDevice {
    private EmulatedDevice() {
    }

    public static Application prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Roots external storage at the parent of the public Documents folder, so the storage
        // directory and the public folders share one tree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        // The cache is static, so it is read with a null receiver.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Grants every permission the manifest requests; a test that needs a refusal revokes it
        // afterwards.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }
}
