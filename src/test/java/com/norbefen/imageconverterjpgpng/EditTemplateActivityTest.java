/*
 * Robolectric tests of the sticker editor, each started as the eraser hands over: a red 120x120
 * cut-out in SharedState with the refresh flag set. Helpers drive the editor through its own
 * controls. They click buttons and dialog views, dispatch touches to the window's decor view at
 * points relative to a view, and idle the main looper so posted work and repeats run. The tests
 * then read the editor's static containers (sticker layout, layer list, sticker items) and view
 * state. For drawing and saving they render views into bitmaps and check single pixels and file
 * bytes.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.editor.AppUtils;
import app.editor.SharedState;
import app.model.StickerItem;
import app.sticker.StickerView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditTemplateActivityTest {

    /** As the eraser's Done leaves it: the cut-out in SharedState, then the editor started. */
    static EditTemplateActivity startEditor() throws Exception {
        // Prepared before the activity is built, so the emulated storage, providers and granted
        // permissions are in place from onCreate on.
        EmulatedDevice.prepare();
        Bitmap cutOut = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        // SharedState is static and carries the bitmap across activities. The tests below rely on
        // this cut-out then being child 0 of relInputSticker.
        SharedState.cachedBitmap = cutOut;
        SharedState.needsRefresh = true;
        // setup() runs create, start and resume and makes the window visible, so views are
        // measured and laid out before any test touches them.
        return Robolectric.buildActivity(EditTemplateActivity.class).setup().get();
    }

    static void waitFor(BooleanSupplier done) {
        // The deadline uses wall time, because the looper clock only moves when it is idled.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the paused main looper by 10 ms of its clock and runs what falls
            // due. The loop fails after 10 s of real time.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Done, then Save in the dialog; returns the file the editor wrote. */
    static File save(EditTemplateActivity activity) {
        // Done opens the save dialog. Its Save button starts the save, and the wait ends once the
        // activity is finishing.
        activity.imgDone.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_btn_save).performClick();
        waitFor(activity::isFinishing);
        // The path comes from a static field. It is read only after the wait, so it is the path of
        // this save.
        return new File(AppUtils.savedImagePath);
    }

    /** A touch at (x, y) inside the view, dispatched to the window as a finger gives it. */
    static void touch(Activity activity, View view, int action, float x, float y) {
        int[] at = new int[2];
        // The point is turned into window coordinates so the event goes through normal dispatch
        // and reaches whichever view is on top there. This is how a drawing view over a sticker
        // gets the touch before the sticker.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and metaState is 0. For example, a view
        // at (30, 200) in the window and the point (5, 5) give an event at (35, 205).
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // MotionEvent.obtain takes events from a pool, so each one is recycled after dispatch.
        event.recycle();
    }

    static void idle() {
        // Runs each task already due on the main looper without moving its clock, unlike
        // idleMainLooper with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static StickerView addText(EditTemplateActivity activity, String text) {
        // Opens the text panel, then the input dialog, types the text and confirms.
        activity.linEnglishText.performClick();
        activity.btnTextInput.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_text_et_add_text)).setText(text);
        dialog.findViewById(R.id.dialog_add_text_btn_yes).performClick();
        // Idling lets the posted work add the sticker before the last child is read.
        idle();
        // The newest sticker is the last child of relInputSticker. With empty text no sticker is
        // added, so this returns the cut-out.
        return (StickerView) EditTemplateActivity.relInputSticker.getChildAt(EditTemplateActivity.relInputSticker.getChildCount() - 1);
    }

    @Test
    public void addedTextIsOnCanvasAndInLayers() throws Exception {
        EditTemplateActivity activity = startEditor();
        StickerView sticker = addText(activity, "Hello");
        // Two of each: the cut-out at index 0 and the new text at index 1, whose layer key is its
        // text.
        assertEquals(2, EditTemplateActivity.relInputSticker.getChildCount());
        assertEquals("Hello", sticker.getText());
        assertEquals(2, EditTemplateActivity.layerListView.getAdapter().getCount());
        assertEquals("Hello", ((StickerItem) EditTemplateActivity.layerListView.getAdapter().getItem(1)).key);
    }

    @Test
    public void emptyTextAddsNoSticker() throws Exception {
        EditTemplateActivity activity = startEditor();
        addText(activity, "");
        // Only the cut-out is left, both in the layout and in stickerItems.
        assertEquals(1, EditTemplateActivity.relInputSticker.getChildCount());
        assertEquals(1, EditTemplateActivity.stickerItems.size());
    }

    @Test
    public void touchSelectsStickerAndHeldArrowMovesIt() throws Exception {
        EditTemplateActivity activity = startEditor();
        StickerView sticker = addText(activity, "Move me");
        // Down and up at the sticker's centre, with no move between them, select it as a tap.
        touch(activity, sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        touch(activity, sticker, MotionEvent.ACTION_UP, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        idle();
        assertTrue(sticker.getBorderVisibility());
        assertEquals("Move me", EditTemplateActivity.getSelectedText());
        assertEquals(View.VISIBLE, EditTemplateActivity.relTextToolControls.getVisibility());

        float x = sticker.getX();
        float y = sticker.getY();
        // The first step happens on ACTION_DOWN itself and moves the sticker 2 px to the right at
        // once.
        touch(activity, activity.relTextRight, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(x + 2, sticker.getX(), 0.01);
        // Holding for 500 ms of looper time lets the repeat run. At 2 px a step, ending at least 6
        // px to the right means the first step plus at least two repeats.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        touch(activity, activity.relTextRight, MotionEvent.ACTION_UP, 5, 5);
        assertTrue("held arrow repeats", sticker.getX() >= x + 6);
        float held = sticker.getX();
        // Another 500 ms after release: any repeat still scheduled would move the sticker past
        // held.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("stops on release", held, sticker.getX(), 0.01);
        // The right arrow changes x only.
        assertEquals(y, sticker.getY(), 0.01);
        // the cut-out underneath was not selected
        assertFalse(((StickerView) EditTemplateActivity.relInputSticker.getChildAt(0)).getBorderVisibility());
    }

    @Test
    public void resizeHandleOnARotatedStickerFollowsTheDrag() throws Exception {
        // The text sticker is turned 45 degrees before the drag.
        StickerView sticker = addText(startEditor(), "Size");
        sticker.setRotation(45);
        // The height is read before the drag, so the expected value is based on the size before
        // the handle moves.
        int height = sticker.getHeight();
        // to a sticker turned 45 degrees a 40 px drag to the right is 28 px along each of its axes
        sticker.scaleHandle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Both events are sent straight to the handle, not through the window, so the points are
        // in the handle's own coordinates.
        sticker.scaleHandle.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 140, 100, 0));
        // The height is expected to drop by twice the 28 px component. For example, a 150 px high
        // sticker should end at 150 - 56 = 94.
        assertEquals(height - 2 * 28, sticker.getLayoutParams().height);
    }

    @Test
    public void stickerFromAssetsIsAdded() throws Exception {
        EditTemplateActivity activity = startEditor();
        // The sticker grid is filled asynchronously. Waiting for stickerGridAdapter keeps the
        // clicks below from opening an empty grid.
        waitFor(() -> activity.stickerGridAdapter != null);
        activity.linStickers.performClick();
        activity.stickerTxtStickers.performClick();
        idle();
        // The first grid cell stands for this asset path, so tapping it adds that sticker.
        assertEquals("Stickers/Hearts/sticker_1.png", activity.defaultStickers.get(0));
        View first = activity.stickerRecycler.getChildAt(0);
        // A tap on the first grid cell adds the sticker it shows.
        touch(activity, first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(activity, first, MotionEvent.ACTION_UP, 5, 5);
        idle();
        assertEquals(2, EditTemplateActivity.relInputSticker.getChildCount());
        StickerItem item = EditTemplateActivity.stickerItems.get(1);
        // An image sticker gets a key with the img_sticker_ prefix rather than text. The new view
        // shows the same drawable.
        assertTrue(item.key.startsWith("img_sticker_"));
        assertNotNull(item.drawable);
        StickerView sticker = (StickerView) EditTemplateActivity.relInputSticker.getChildAt(1);
        assertEquals(item.drawable, sticker.getbgimg());
        assertEquals(2, EditTemplateActivity.layerListView.getAdapter().getCount());

        // selecting it opens the border panel and the sticker arrows; up moves it
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // (100, 100) lies inside the image sticker. Selecting an image sticker shows relFrames
        // rather than the text controls.
        touch(activity, sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity, sticker, MotionEvent.ACTION_UP, 100, 100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(sticker.getBorderVisibility());
        assertEquals(View.VISIBLE, EditTemplateActivity.relFrames.getVisibility());
        touch(activity, activity.relStickerUp, MotionEvent.ACTION_DOWN, 5, 5);
        touch(activity, activity.relStickerUp, MotionEvent.ACTION_UP, 5, 5);
        // One step up on ACTION_DOWN is 2 px, so the new sticker's y must start at 0 and end at
        // -2. No idle follows, so no repeat runs.
        assertEquals(-2, sticker.getY(), 0.01);
    }

    @Test
    public void strokeIsDrawnAndUndone() throws Exception {
        EditTemplateActivity activity = startEditor();
        // Draw mode lets the drawing view take the window touches below, not the cut-out sticker
        // under the same point.
        activity.linDraw.performClick();
        View canvas = activity.drawingView;
        // A horizontal stroke at y = 50 from x = 20 to x = 100, so x = 60 lies midway on it.
        touch(activity, canvas, MotionEvent.ACTION_DOWN, 20, 50);
        touch(activity, canvas, MotionEvent.ACTION_MOVE, 100, 50);
        touch(activity, canvas, MotionEvent.ACTION_UP, 100, 50);
        assertTrue(pixelAlpha(canvas, 60, 50) > 0);
        // the stroke is drawn over the stickers, not a touch on them
        assertFalse(((StickerView) EditTemplateActivity.relInputSticker.getChildAt(0)).getBorderVisibility());

        // Undo clears the stroke, leaving that pixel fully transparent, and redo brings it back.
        activity.relDrawUndo.performClick();
        assertEquals(0, pixelAlpha(canvas, 60, 50));
        activity.relDrawRedo.performClick();
        assertTrue(pixelAlpha(canvas, 60, 50) > 0);
    }

    static int pixelAlpha(View view, int x, int y) {
        // Renders the view into a new ARGB bitmap of its own size. The point must lie within the
        // view's width and height, or getPixel throws.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return Color.alpha(shot.getPixel(x, y));
    }

    @Test
    public void savingWritesPngAndOpensSavedArt() throws Exception {
        EditTemplateActivity activity = startEditor();
        // The sticker grid has loaded before the cut-out is touched and the picture is saved.
        waitFor(() -> activity.stickerGridAdapter != null);
        StickerView cutOut = (StickerView) EditTemplateActivity.relInputSticker.getChildAt(0);
        touch(activity, cutOut, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity, cutOut, MotionEvent.ACTION_UP, 100, 100);
        // The cut-out is selected before saving, so the check below can show that its border is
        // left out of the picture.
        assertTrue(cutOut.getBorderVisibility());
        File file = save(activity);
        // The file is expected in
        // Documents/files/JPGPNGImageConverter/JPGPNGImageConverter/Sticker under the emulated
        // storage root.
        File folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS + "/files/JPGPNGImageConverter/JPGPNGImageConverter/Sticker");
        assertEquals(folder, file.getParentFile());
        // The name is Image_, then eight digits, an underscore, six digits and .png, for example
        // Image_12345678_123456.png.
        assertTrue(file.getName().matches("Image_\\d{8}_\\d{6}\\.png"));
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            // read must fill all eight bytes in one call, so a shorter file fails here.
            assertEquals(8, in.read(head));
        }
        // These eight bytes are the fixed PNG signature, so the content is PNG and not just named
        // so.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(file.getPath());
        // Equal widths show the picture is relMainCapture rendered at its own size.
        assertEquals(activity.relMainCapture.getWidth(), saved.getWidth());
        // Once the save is done, the editor starts ViewArtActivity.
        assertEquals(ViewArtActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the cut-out sticker is in the picture, without the selection border
        assertEquals(Color.RED, saved.getPixel(100, 100));
        // (100, 100) falls in the red cut-out. (4, 1), near the picture's top-left corner, must
        // stay fully transparent.
        assertEquals(0, Color.alpha(saved.getPixel(4, 1)));
    }

    @Test
    public void cutOutCanBeTouchedBeforeStickersLoad() throws Exception {
        // An executor that drops each task keeps AsyncTask work from ever running, so the editor
        // stays as it is before the stickers load.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        EditTemplateActivity activity = startEditor();
        StickerView cutOut = (StickerView) EditTemplateActivity.relInputSticker.getChildAt(0);
        touch(activity, cutOut, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity, cutOut, MotionEvent.ACTION_UP, 100, 100);
        // Selecting the cut-out must not wait for that loading.
        assertTrue(cutOut.getBorderVisibility());
    }

    @Test
    public void savingDrawsTheCanvasOnTheMainThread() throws Exception {
        EditTemplateActivity activity = startEditor();
        // A concurrent set, because draw may be called from any thread. Each thread that draws the
        // probe is recorded once.
        Set<Thread> drawnOn = ConcurrentHashMap.newKeySet();
        // A 10x10 probe child of relMainCapture records the thread whenever the capture draws it.
        activity.relMainCapture.addView(new View(activity) {
            @Override
            public void draw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
                super.draw(canvas);
            }
        }, 10, 10);
        // Idling first lets the probe be laid out before the save begins.
        idle();
        save(activity);
        // The set must hold the main thread alone. A draw of the canvas from any other thread
        // during saving would add a second entry.
        assertEquals(Set.of(Looper.getMainLooper().getThread()), drawnOn);
    }
}
