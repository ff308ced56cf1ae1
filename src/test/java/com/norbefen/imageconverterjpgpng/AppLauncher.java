package com.norbefen.imageconverterjpgpng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: MyApplication, the manifest's launcher activity, then each
 * activity it starts in turn, with the time they wait let pass. Saves a screenshot of the last
 * one under target/screens/ and prints its name. `-Dpictures=DIR` first puts DIR's images on
 * the emulated storage (Pictures). Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = EmulatedDevice.prepare();
        String pictures = System.getProperty("pictures");
        if (pictures != null) {
            File target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            target.mkdirs();
            // listFiles gives null when the path is not a directory, so -Dpictures must name an
            // existing folder.
            for (File file : new File(pictures).listFiles()) {
                // Files.copy without REPLACE_EXISTING throws if the name is already taken, so each
                // run needs fresh storage.
                if (file.isFile()) Files.copy(file.toPath(), new File(target, file.getName()).toPath());
            }
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Follows the chain until an activity starts no other. The last one built is the one
        // captured.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets up to 10 s of posted and delayed work run, so any delayed start happens before
            // the check.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Takes one started intent, so only the first activity each screen starts is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws for a width or
        // height of 0.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + activity.getClass().getName() + ", screenshot " + out);
    }
}
