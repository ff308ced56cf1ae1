/*
 * Tests for the list of output folders, a folder's image grid and the single-image preview,
 * working on real files written where the converter saves its output, using folder() and image()
 * from ImageConvertorActivityTest. Before each test a folder named holiday is filled with two
 * JPEGs. The folder list loads in the background and shows loading_rel meanwhile, so waitLoaded
 * polls the main looper until that view is hidden. The image screen is sometimes built without an
 * intent and then reads its folder from the static SharedState.savedPath. Further tests cover
 * deletion, sharing, when a reload is published, date sorting and the closing of media cursors
 * through a provider subclass.
 */
package com.norbefen.imageconverterjpgpng;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.editor.IndexedLabel;
import app.editor.SharedState;
import mediastore.MediaStoreProvider;

import static com.norbefen.imageconverterjpgpng.ImageConvertorActivityTest.folder;
import static com.norbefen.imageconverterjpgpng.ImageConvertorActivityTest.image;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Output folders, a folder's images and the preview. */
@RunWith(RobolectricTestRunner.class)
public class MyFoldersActivityTest {
    /**
     * The holiday output folder, recreated with two images before every test.
     */
    private File holiday;

    @Before
    public void setUp() throws Exception {
        EmulatedDevice.prepare();
        holiday = folder("holiday");
        // Two images with different colours, so the folder shows a count of two and the two grid
        // cells are different files.
        image(holiday, "one.jpg", Color.RED, Bitmap.CompressFormat.JPEG);
        image(holiday, "two.jpg", Color.BLUE, Bitmap.CompressFormat.JPEG);
    }

    /** Opens the folder list and waits for its background load. */
    private MyFoldersActivity folders() throws Exception {
        MyFoldersActivity activity = Robolectric.buildActivity(MyFoldersActivity.class).setup().get();
        // Without waiting, the list would still be empty while the background load runs.
        waitLoaded(activity);
        return activity;
    }

    private static void waitLoaded(MyFoldersActivity activity) throws Exception {
        // Ten-second deadline; the assertion fails the test instead of looping forever if
        // loading_rel never hides.
        long end = System.nanoTime() + 10_000_000_000L;
        // The body runs at least once, so one sleep and one looper pass happen before the
        // visibility is first read, letting a posted background result be handled.
        do {
            assertTrue("folders not loaded", System.nanoTime() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.findViewById(R.id.loading_rel).getVisibility() == View.VISIBLE);
    }

    private static View row(MyFoldersActivity activity, int position) {
        // A short idle lets the ListView lay out its rows; getChildAt counts laid-out rows and
        // gives null for a row that has not been laid out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((ListView) activity.findViewById(R.id.gridView1)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the folder's image screen and taps the image at position, giving the preview. */
    private PreviewActivity preview(int position) {
        // The image screen is built below without an intent, so its folder reaches it through this
        // static.
        SharedState.savedPath = holiday.getAbsolutePath();
        MyFolderImagesActivity images = Robolectric.buildActivity(MyFolderImagesActivity.class).setup().get();
        GridView grid = images.findViewById(R.id.gridviewGallary);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Grid children are indexed by on-screen position, which matches the adapter position here
        // because both cells fit on screen.
        View cell = grid.getChildAt(position);
        cell.performClick();
        Intent next = shadowOf(images).getNextStartedActivity();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
        // Comparing the names shows that the preview opened the tapped image and not a neighbour.
        assertEquals(text(cell, R.id.imageName), text(preview.getWindow().getDecorView(), R.id.txtImageName));
        return preview;
    }

    @Test
    public void convertedFolderIsListedWithItsCountAndOpens() throws Exception {
        MyFoldersActivity activity = folders();
        // Only holiday exists after setUp, so the list has a single row.
        assertEquals(1, ((ListView) activity.findViewById(R.id.gridView1)).getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("holiday", text(row, R.id.imageName));
        assertEquals("2 items", text(row, R.id.total_items));
        row.performClick();
        // Rows open the image screen with startActivityForResult, so the intent is read from that
        // queue.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        MyFolderImagesActivity images = Robolectric.buildActivity(MyFolderImagesActivity.class, next).setup().get();
        assertEquals(2, ((GridView) images.findViewById(R.id.gridviewGallary)).getCount());
    }

    @Test
    public void deletingAFolderRemovesItFromDiskAndList() throws Exception {
        // A second folder, so one row is left after the delete and can be compared with the
        // deleted name.
        image(folder("other"), "x.png", Color.GREEN, Bitmap.CompressFormat.PNG);
        MyFoldersActivity activity = folders();
        ListView list = activity.findViewById(R.id.gridView1);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(activity, 0);
        // The deleted name is read from the first row rather than assumed, because row order
        // depends on the folders' dates.
        String name = text(row, R.id.imageName);
        row.findViewById(R.id.imageDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // Confirming the delete reloads the list in the background, so the test waits before
        // checking disk and list.
        waitLoaded(activity);
        assertFalse(folder(name).exists());
        assertEquals(1, list.getAdapter().getCount());
        assertNotEquals(name, text(row(activity, 0), R.id.imageName));
    }

    @Test
    public void previewShowsTheTappedImagesName() throws Exception {
        preview(0);
        // Opening both positions catches a position-to-file mapping that is off by one, since each
        // preview's name must match its own cell.
        preview(1);
    }

    @Test
    public void deleteRemovesTheFileAndGoesBack() throws Exception {
        PreviewActivity preview = preview(0);
        File shown = new File(holiday, text(preview.getWindow().getDecorView(), R.id.txtImageName));
        assertTrue(shown.exists());
        preview.findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertFalse(shown.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithAContentUri() throws Exception {
        PreviewActivity preview = preview(1);
        preview.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(preview.getPackageName() + ".provider", uri.getAuthority());
        // The content URI must still end in the folder and file name, so the shared file is the
        // one on screen.
        assertTrue(uri.getPath().endsWith("/holiday/" + text(preview.getWindow().getDecorView(), R.id.txtImageName)));
    }

    @Test
    public void reloadShowsTheNewListOnlyWhenItIsPublished() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MyFoldersActivity> controller = Robolectric.buildActivity(MyFoldersActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.gridView1);
        waitLoaded(controller.get());
        image(folder("other"), "x.png", Color.GREEN, Bitmap.CompressFormat.PNG);
        List<Runnable> background = new ArrayList<>();
        // From here on, background task bodies are collected into the list instead of running.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Resuming starts a reload, whose background part is the first queued runnable.
        controller.pause().resume();
        background.get(0).run();
        // The background part has run but its result is still waiting on the main looper, so the
        // old one-row list must still be shown.
        assertEquals(1, list.getAdapter().getCount());
        // Idling the looper publishes the result, and only then does the second folder appear.
        waitLoaded(controller.get());
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Newest first in any locale; folders changed within one second compare equal. */
    @Test
    public void foldersSortNewestFirstInAnyLocale() throws Exception {
        File album = folder("album");
        image(album, "x.png", Color.GREEN, Bitmap.CompressFormat.PNG);
        // Album is 100,000,000,000 ms newer than holiday, so it must be listed first.
        album.setLastModified(1_700_000_000_000L);
        holiday.setLastModified(1_600_000_000_000L);
        // The default locale is switched so that the order must not depend on an English locale.
        Locale.setDefault(Locale.FRANCE);
        MyFoldersActivity activity = folders();
        assertEquals("album", text(row(activity, 0), R.id.imageName));
        // Holiday now sits 500 ms after album; both times fall in the same second
        // (1,700,000,000,500 and 1,700,000,000,000 ms both give 1,700,000,000 s), so the
        // comparator must return 0 in both directions.
        holiday.setLastModified(1_700_000_000_500L);
        IndexedLabel first = activity.folders.get(0), second = activity.folders.get(1);
        // The comparator is an inner class, so it needs the activity as its outer instance.
        MyFoldersActivity.FolderDateComparator byDate = activity.new FolderDateComparator();
        assertEquals(0, byDate.compare(first, second));
        assertEquals(0, byDate.compare(second, first));
    }

    @Test
    public void previewOpensTheTappedImageWhenAnEmptyFileComesFirst() throws Exception {
        // An empty file is added to the folder, and only non-empty entries are previewed, so each
        // grid position must still open the file at the same index in imagePaths.
        assertTrue(new File(holiday, "empty.jpg").createNewFile());
        SharedState.savedPath = holiday.getAbsolutePath();
        List<String> paths = Robolectric.buildActivity(MyFolderImagesActivity.class).setup().get().imagePaths;
        for (int i = 0; i < paths.size(); i++) {
            if (new File(paths.get(i)).length() > 0) preview(i);
        }
    }

    /** The media provider, keeping each cursor it hands out. */
    public static class KeptCursors extends MediaStoreProvider {
        /**
         * Static so the test can read the cursors the activity was given, since the provider
         * instance is created by Robolectric.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Delegates to the real media provider and only records the cursor before returning
            // it.
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void folderImagesCloseTheirMediaCursors() {
        // Registered under the media authority, so the activity's media queries go through
        // KeptCursors.
        Robolectric.setupContentProvider(KeptCursors.class, "media");
        SharedState.savedPath = holiday.getAbsolutePath();
        Robolectric.buildActivity(MyFolderImagesActivity.class).setup();
        // Checked first so the loop below cannot pass just because no cursor was handed out.
        assertFalse(KeptCursors.cursors.isEmpty());
        // Once setup has run through resume, every cursor the screen received must already be
        // closed.
        for (Cursor cursor : KeptCursors.cursors) assertTrue(cursor.isClosed());
    }
}
