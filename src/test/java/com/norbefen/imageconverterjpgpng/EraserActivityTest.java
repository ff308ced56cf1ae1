/*
 * Robolectric tests of EraserActivity. Each builds a 200x100 input with a red rectangle on blue,
 * hands it over through SharedState, and drives the tools with button clicks and touch events sent
 * straight to the EraserView. Results are checked by the alpha or colour of single pixels of
 * view.bitmap, at positions given as fractions of its size, so the checks don't depend on the
 * bitmap's pixel size. Background work such as the import, the fill and the history steps is
 * awaited by polling a field while running the main looper.
 */
package com.norbefen.imageconverterjpgpng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.editor.SharedState;
import app.eraser.EraserView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background eraser, from the picker's hand-over to Done, on a red|blue input image. */
@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {
    private EraserActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so storage, providers and permissions are ready before any
        // activity is built.
        EmulatedDevice.prepare();
    }

    /** Hands a 200x100 image (left red, right blue) over as the picker does and waits for the import. */
    private EraserView startEraser() {
        // (100, 100) makes the left half of the 200x100 image red and leaves the right half blue.
        return startEraser(100, 100);
    }

    /** The same, with red only in the top-left rectangle of the given right and bottom edges. */
    private EraserView startEraser(int right, int bottom) {
        Bitmap input = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(input);
        // Blue fills everything first. The clip then limits the red fill to (0, 0)-(right,
        // bottom); for example, (200, 50) gives red above and blue below.
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, right, bottom);
        canvas.drawColor(Color.RED);
        // Both statics are set before the activity is built, as the picker's hand-over leaves
        // them.
        SharedState.openEditorAfterErase = true;
        SharedState.croppedBitmap = input;
        activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        // Advances the looper clock by one second so delayed startup work runs, then polls until
        // the import has set eraserView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> activity.eraserView != null);
        return activity.eraserView;
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round sleeps 10 ms of real time so background threads can progress, then runs
            // the main-looper tasks that are due. The loop fails after 20 s.
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this also asserts the
        // button is wired.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger through the given bitmap points; the tools work offsetPx above the finger. */
    private void stroke(EraserView view, float[]... points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE, so two equal points
            // make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // y is raised by offsetPx so the tool lands on the given point. For example, (60, 50)
            // with offsetPx 40 puts the finger at (60, 90).
            MotionEvent event = MotionEvent.obtain(time, time + i, action, points[i][0], points[i][1] + view.offsetPx, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the work the stroke posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A brush stroke across the red half, with a frame drawn after each point as a screen does. */
    private void brush(EraserView view, int tool) {
        click(tool);
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // y is the bitmap's middle row, lowered by offsetPx for the finger.
        float w = view.bitmap.getWidth(), y = view.bitmap.getHeight() * 0.5f + view.offsetPx;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // i is capped at 2, so x runs 0.1w, 0.25w, 0.4w, 0.4w over the four events.
            MotionEvent event = MotionEvent.obtain(time, time + i, actions[i], w * (0.1f + 0.15f * Math.min(i, 2)), y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            // A frame is drawn after every event, so work done while drawing happens once per
            // point.
            view.draw(new Canvas(frame));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Auto tool, tap on the red half, wait for the fill. */
    private void autoEraseRed(EraserView view) {
        click(R.id.auto_btn_lay1);
        // 30% across at mid height lies inside the red half.
        float[] red = {view.bitmap.getWidth() * 0.3f, view.bitmap.getHeight() * 0.5f};
        // The same point twice makes a tap.
        stroke(view, red, red);
        // The fill runs in the background, so the test polls until fillTaskRunning drops.
        waitFor(() -> !view.fillTaskRunning);
    }

    private int alphaAt(EraserView view, float fx, float fy) {
        // The fractions are truncated to pixel indices; for example, 0.3 of a 200 px width is
        // column 60.
        return Color.alpha(view.bitmap.getPixel((int) (view.bitmap.getWidth() * fx), (int) (view.bitmap.getHeight() * fy)));
    }

    private void stepHistory(int id, EraserView view, int expectedIndex) {
        click(id);
        // The step counts as done once the index reaches the expected value and the latest dialog
        // is no longer showing.
        waitFor(() -> view.historyIndex == expectedIndex && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void autoEraseClearsTappedColourRegionAndEnablesUndo() {
        EraserView view = startEraser();
        // Before the erase, the red half is fully opaque.
        assertEquals(255, alphaAt(view, 0.3f, 0.5f));

        autoEraseRed(view);

        assertEquals(0, alphaAt(view, 0.3f, 0.5f));
        // (0.2, 0.3) is another red pixel, away from the tap, so the whole region was cleared; the
        // blue half stays as it was.
        assertEquals(0, alphaAt(view, 0.2f, 0.3f));
        assertEquals(Color.BLUE, view.bitmap.getPixel((int) (view.bitmap.getWidth() * 0.7f), view.bitmap.getHeight() / 2));
        assertTrue(activity.undoButton.isEnabled());
        // The undo counter shows a single step.
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_undo)).getText().toString());
    }

    @Test
    public void autoEraseOnTheFirstRowOfARegionClearsThatRegion() {
        EraserView view = startEraser(200, 50); // red above, blue below
        int x = view.bitmap.getWidth() / 2, y = view.bitmap.getHeight() / 3;
        while (Color.blue(view.bitmap.getPixel(x, y)) < 240) y++; // the first blue row past the edge
        click(R.id.auto_btn_lay1);
        float[] firstBlue = {x, y};
        stroke(view, firstBlue, firstBlue);
        waitFor(() -> !view.fillTaskRunning);

        // The tapped edge row and the blue below it are cleared, while the red above stays.
        assertEquals(0, Color.alpha(view.bitmap.getPixel(x, y)));
        assertEquals(0, alphaAt(view, 0.5f, 0.7f));
        assertEquals(Color.RED, view.bitmap.getPixel(x, view.bitmap.getHeight() / 3));
    }

    @Test
    public void undoRestoresTheRegionAndRedoClearsItAgain() {
        EraserView view = startEraser();
        autoEraseRed(view);

        // Undo takes the index to -1, with no step left, so the region is red again and only redo
        // is enabled.
        stepHistory(R.id.btn_undo, view, -1);
        assertEquals(Color.RED, view.bitmap.getPixel((int) (view.bitmap.getWidth() * 0.3f), view.bitmap.getHeight() / 2));
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());

        // Redo brings the index back to 0 and clears the region again.
        stepHistory(R.id.btn_redo, view, 0);
        assertEquals(0, alphaAt(view, 0.3f, 0.5f));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void lassoCutInsideClearsTheInside() {
        EraserView view = startEraser();
        click(R.id.lasso_btn_lay1);
        float w = view.bitmap.getWidth(), h = view.bitmap.getHeight();
        // A square around the middle of the image, over both colours.
        stroke(view, new float[]{w * 0.4f, h * 0.4f}, new float[]{w * 0.6f, h * 0.4f}, new float[]{w * 0.6f, h * 0.6f}, new float[]{w * 0.4f, h * 0.6f});

        // Cutting inside clears the red and blue parts within the square and keeps everything
        // outside it.
        click(R.id.inside_cut_lay);

        assertEquals(0, alphaAt(view, 0.45f, 0.5f));
        assertEquals(0, alphaAt(view, 0.55f, 0.5f));
        assertEquals(Color.RED, view.bitmap.getPixel((int) (w * 0.3f), (int) (h * 0.5f)));
        assertEquals(Color.BLUE, view.bitmap.getPixel((int) (w * 0.7f), (int) (h * 0.5f)));
        assertTrue(activity.undoButton.isEnabled());
    }

    @Test
    public void doneHandsTheCutOutToTheStickerEditor() {
        EraserView view = startEraser();
        autoEraseRed(view);

        // Done leaves the result in SharedState.cachedBitmap, the field the editor test's
        // startEditor sets by hand.
        click(R.id.done);

        Bitmap result = SharedState.cachedBitmap;
        assertNotNull(result);
        assertEquals(0, Color.alpha(result.getPixel((int) (result.getWidth() * 0.3f), result.getHeight() / 2)));
        assertEquals(Color.BLUE, result.getPixel((int) (result.getWidth() * 0.7f), result.getHeight() / 2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eraseClearsTheStrokeAndRestoreBringsTheOriginalBack() {
        EraserView view = startEraser();

        // An erase stroke at mid height from 0.1 to 0.4 of the width: 0.25 lies on it, while row
        // h/5 is beyond the brush's reach and stays red.
        brush(view, R.id.erase_btn_lay1);
        assertEquals(0, alphaAt(view, 0.25f, 0.5f));
        assertEquals(Color.RED, view.bitmap.getPixel((int) (view.bitmap.getWidth() * 0.25f), view.bitmap.getHeight() / 5));

        // The same stroke with the restore tool brings the original red back.
        brush(view, R.id.restore_btn_lay1);
        assertEquals(Color.RED, view.bitmap.getPixel((int) (view.bitmap.getWidth() * 0.25f), view.bitmap.getHeight() / 2));

        // a tap, down and up with no move, erases too
        click(R.id.erase_btn_lay1);
        float[] at = {view.bitmap.getWidth() * 0.3f, view.bitmap.getHeight() * 0.5f};
        stroke(view, at, at);
        // A frame is drawn before the check, as brush does after each point.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(0, alphaAt(view, 0.3f, 0.5f));
    }

    /** Turning the device before the import: no crash, and only the new screen imports. */
    @Test
    public void rotatingBeforeTheImportLeavesItToTheNewScreen() {
        // A blank input is enough, since only the hand-off of the import is checked.
        SharedState.croppedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ActivityController<EraserActivity> controller = Robolectric.buildActivity(EraserActivity.class).setup();
        EraserActivity old = controller.get();
        // recreate destroys the first activity and builds a new one on the same controller, as a
        // configuration change does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The old screen's import dialog is null, so the import was left to the new screen.
        assertNull(old.importDialog);
        activity = controller.get();
        // The new activity must still finish its own import.
        waitFor(() -> activity.eraserView != null);
    }
}
