/*
 * Provides an Android image view for editing a bitmap in four tools: erase with a round or square
 * brush, restore from the first loaded image, wand-clear a colour-similar region by scanline flood
 * fill, and keep or cut a freehand lasso region. onTouch turns touches into edits that are drawn
 * into the working bitmap through the field canvas, while onDraw paints cursor overlays and
 * CanvasRenderer shows a 1.5x magnifier. Each committed edit appends one entry to six
 * index-aligned history lists at historyIndex + 1, drops any redo entries above it, and can be
 * redrawn by replayHistory. ScaleListener handles pinch zoom and pan, and applyScale shrinks
 * brush, cursor and offset by the zoom so they keep their on-screen size. setImageBitmap must run
 * before any touch, since it creates bitmap and canvas.
 */
package app.eraser;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.norbefen.imageconverterjpgpng.EraserActivity;
import com.norbefen.imageconverterjpgpng.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import app.editor.EraserActionHandler;
import app.editor.ModeNotifier;
import app.editor.TouchNotifier;

import touch.FocusVector;
import touch.ScaleDetector;

public final class EraserView extends AppCompatImageView implements View.OnTouchListener{

    /**
     * Copied only on the first non-null setImageBitmap, so later bitmaps (such as a lasso
     * rollback) never replace it; the restore brush reads its pixels through a shader.
     */
    public Bitmap originalBitmap;
    /**
     * Seed of the wand fill in bitmap coordinates, set on a wand touch-up before a fill task
     * starts.
     */
    public Point seedPoint;
    public UndoRedoCallback undoRedoListener;
    public ActionListener actionListener;
    /**
     * Snapshot taken before a lasso is first applied; later applyLasso calls roll back to it to
     * try the other side. setMODE recycles it on leaving lasso mode.
     */
    public Bitmap lassoBitmap = null;
    /**
     * lassoStarted is set on touch-down and cleared once the lasso is committed; lassoClosed is
     * set on touch-up and gates applyLasso.
     */
    public boolean lassoStarted,lassoClosed;
    /**
     * Passed to applyPath as newPath: true clears the inside of the lasso, false keeps only the
     * inside.
     */
    public boolean invertFlag = true;
    /**
     * offsetPx is the pixel distance the edit point sits above the finger. It starts as a raw 201
     * and is recomputed from the dp value offset by setOffset and applyScale.
     */
    public int offsetPx = 201;
    public int offset = 202;

    public Paint lassoPaint;
    public int scrWidth;
    /**
     * All four are dp values until the constructor converts them to pixels. The Base values are
     * unzoomed; brushSize and cursorSize are the base divided by the view scale.
     */
    public int brushSizeBase = 18, brushSize=18, cursorSizeBase = 50, cursorSize=50;
    /**
     * Whether the magnifier sits at the left of the screen; updateCursor flips it when the finger
     * nears the top corner on the same side.
     */
    public boolean onleft=true,squareBrush=false;
    public final boolean focusTracking = true;
    public final boolean scaleEnabled = true;
    public boolean touchEnabled = true;
    public final boolean translationEnabled = true;
    /**
     * needsRefresh makes the next onDraw skip flushing the pending stroke; pathPending marks that
     * an erase or restore touch has extended currentPath since the last frame.
     */
    public boolean needsRefresh = false,pathPending = false;

    public Context context;

    public Path lassoPath = new Path();
    public ArrayList<Boolean> invertFlagList = new ArrayList<>();

    /**
     * Zoom limits applied by ScaleListener.onScale.
     */
    public final float maxScale = 8.0F;
    public final float minScale = .5F;

    /**
     * Values of toolMode and of the entries in modeHistory.
     */
    public static final int MODE_ERASE = 1;
    public static final int MODE_WAND = 2;
    public static final int MODE_LASSO = 3;
    public static final int MODE_RESTORE = 4;


    public Bitmap bitmap = null;
    public Bitmap backupBitmap = null;
    /**
     * Static, so it is shared by every instance; the constructor resets it to erase.
     */
    public static int toolMode = MODE_ERASE;
    /**
     * Per-channel RGB tolerance used by the fill tasks' isSimilar, set by setThreshold.
     */
    public int tolerance = 30;



    /**
     * Shared by both fill tasks; only one runs at a time because fillTaskRunning guards the wand.
     */
    public ProgressDialog progressDialog;


    /**
     * Edit point in view coordinates, already shifted up by offsetPx from the finger.
     */
    public float touchX = 100f;
    public float touchY = 100f;


    /**
     * Stroke of the current erase or restore touch. It is null between a touch-up and the next
     * touch-down, which sends stray moves to the scale detector instead.
     */
    public Path currentPath = new Path();

    public Paint brushPaint;

    //Paints
    public Paint cursorPaint = new Paint();

    /**
     * Static ARGB value under the last wand tap, used as the fill task's seed colour.
     */
    public static int pickedColor;


    /**
     * One history list of six (with modeHistory, squareFlags, fillPoints, invertFlagList and
     * paths); each edit inserts into all of them at the same index.
     */
    public ArrayList<Integer> brushSizes = new ArrayList<>();


    public int imageWidth, imageHeight;
    /**
     * Draws into bitmap, so anything drawn through it changes the edited image, unlike the Canvas
     * passed to onDraw.
     */
    public Canvas canvas;

    /**
     * Magnifier view; when null, updateCursor and updateCursorLasso do nothing.
     */
    public CanvasRenderer shaderView;

    public ScaleDetector scaleDetector;


    /**
     * Square-brush flag of each history entry, replayed into createBrushPaint.
     */
    public ArrayList<Boolean> squareFlags = new ArrayList<>();


    /**
     * Stroke or lasso outline of each history entry; wand entries hold an empty Path.
     */
    public ArrayList<Path> paths = new ArrayList<>();


    // State variables
    public int historyIndex = -1;



    /**
     * False while a wand or lasso touch is in progress; onDraw draws the dashed lasso outline only
     * while it is false, and applyPath sets it back to true.
     */
    public boolean cursorReady = true;
    public Path drawPath = new Path();



    // Flat pixel array index for (x, y), row by row
    public static int getPixelIndex(int x, int y, int width) {
        // Example: x = 3, y = 2, width = 10 gives 3 + 20 = 23.
        return x + y * width;
    }

    /**
     * Wand fill that reads from backupBitmap and writes the cleared pixels into bitmap, recording
     * each cleared point so replayHistory can repeat the fill.
     */
    public final class FillTask extends AsyncTask {
        public Vector<Point> filledpixels;
        /**
         * Colour the fill matches against; 0 (Color.TRANSPARENT) makes doInBackground do nothing.
         */
        public final int seedColor;

        public FillTask(int seedColor) {
            this.seedColor = seedColor;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Blocks interaction with a non-cancelable dialog until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.redoing) + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final Object doInBackground(Object[] voids) {

            // A transparent seed skips everything, including the history entry.
            if (seedColor != 0) {
                filledpixels = new Vector<>();
                Point node = new Point(seedPoint.x, seedPoint.y);
                if (seedColor != Color.TRANSPARENT) {
                    int width = imageWidth;
                    int height = imageHeight;

                    int[] pixels = new int[width * height];
                    // The whole image is copied into an int array once, so the fill works on plain
                    // array reads and writes and sets the bitmap back in one call.
                    backupBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

                    // Scanline flood fill from the seed point, clearing pixels close to the picked color
                    LinkedList<Point> queue = new LinkedList<>();
                    queue.add(node);

                    // A cleared pixel becomes TRANSPARENT, which isSimilar always rejects, so a
                    // point queued twice is dropped when popped and each pixel is cleared at most
                    // once; this is what ends the loop.
                    while (queue.size() > 0) {
                        Point curNode = queue.poll();
                        int nodeColor = pixels[getPixelIndex(curNode.x, curNode.y, width)];

                        if (isSimilar(nodeColor, seedColor)) {
                            // The row is cleared in two walks: leftward starting at the popped
                            // point, then rightward starting one pixel to its right.
                            Point eastNode = new Point(curNode.x + 1, curNode.y);

                            while (curNode.x > 0 && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(curNode.x, curNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(curNode.x, curNode.y));

                                // Each cleared pixel queues its similar neighbours above and
                                // below, so the next rows are filled from those seeds.
                                if (curNode.y > 0 && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y - 1, width)], seedColor))
                                    queue.add(new Point(curNode.x, curNode.y - 1));
                                if (curNode.y < height - 1 && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y + 1, width)], seedColor))
                                    queue.add(new Point(curNode.x, curNode.y + 1));

                                curNode.x--;
                            }

                            // After the left walk stops, curNode sits on the first pixel that
                            // failed the test or on column 0. A similar pixel in column 0 is made
                            // transparent when the row is strictly inside 0 < y < height.
                            if (curNode.y > 0 && curNode.y < height && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(curNode.x, curNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(curNode.x, curNode.y));
                            }

                            while (eastNode.x < width && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(eastNode.x, eastNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(eastNode.x, eastNode.y));

                                if (eastNode.y > 0 && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y - 1, width)], seedColor))
                                    queue.add(new Point(eastNode.x, eastNode.y - 1));
                                if (eastNode.y < height - 1 && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y + 1, width)], seedColor))
                                    queue.add(new Point(eastNode.x, eastNode.y + 1));

                                eastNode.x++;
                            }

                            // Same as the left side: the pixel that ended the right walk is cleared,
                            // and its point recorded, only when it is inside the row and similar.
                            if (eastNode.y > 0 && eastNode.y < height && eastNode.x < width && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(eastNode.x, eastNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(eastNode.x, eastNode.y));
                            }
                        }
                    }

                    // Writes the filled array into bitmap, the image being shown.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                }
                // When the current entry is the last one and is a wand entry, only fillPoints
                // receives the new point list, inserted at historyIndex; the other lists get no
                // entry.
                if (historyIndex >= 0 && modeHistory.get(historyIndex) == MODE_WAND && historyIndex == modeHistory.size() - 1) {
                    fillPoints.add(historyIndex, new Vector<>(filledpixels));
                } else {
                    // Otherwise a new wand entry with an empty path is inserted at historyIndex +
                    // 1 in all six lists, and the redo entries are dropped below.
                    paths.add(historyIndex + 1, new Path());
                    brushSizes.add(historyIndex + 1, brushSize);
                    modeHistory.add(historyIndex + 1, MODE_WAND);
                    squareFlags.add(historyIndex + 1, squareBrush);
                    fillPoints.add(historyIndex + 1, new Vector<>(filledpixels));
                    invertFlagList.add(historyIndex + 1,invertFlag);
                    historyIndex++;

                    int oldSize = paths.size();
                    Log.i("testings", " Curindx " + historyIndex + " Size " + oldSize);
                    // indx never advances: each removal shifts the next entry down into indx, and
                    // oldSize is re-read until nothing is left above historyIndex.
                    for (int indx = historyIndex + 1; oldSize > indx; ) {
                        Log.i("testings", " indx " + indx);
                        paths.remove(indx);
                        brushSizes.remove(indx);
                        modeHistory.remove(indx);
                        squareFlags.remove(indx);
                        fillPoints.remove(indx);
                        invertFlagList.remove(indx);
                        oldSize = paths.size();
                    }
                    // Undo count is historyIndex + 1; redo count is 0 after the truncation.
                    if (undoRedoListener != null) {
                        undoRedoListener.undoStateChanged(historyIndex + 1, true);
                        undoRedoListener.redoStateChanged(modeHistory.size() - (historyIndex + 1), false);
                    }

                }

                Log.i("testing", "Time : " + (seedColor) + "  " + historyIndex + "   " + paths.size());
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            // Runs on the UI thread, so invalidate redraws the filled bitmap; clearing
            // fillTaskRunning lets the next wand tap start a fill.
            progressDialog.dismiss();
            invalidate();
            fillTaskRunning = false;

        }

        /**
         * targetColor is the seed pixel's ARGB value, passed in as the task's seedColor. The field
         * tolerance is the per-channel limit. Alpha is ignored, and a fully transparent pixel or
         * target never matches.
         */
        public final boolean isSimilar(int pixelColor, int targetColor) {
            // Example with tolerance 30 and target (100, 150, 200): pixel (120, 175, 230) matches,
            // while (120, 175, 231) does not because the blue difference is 31.
            if (pixelColor == Color.TRANSPARENT || targetColor == Color.TRANSPARENT) {
                return false;
            }
            if (pixelColor == targetColor) {
                return true;
            }

            int pixelRed = Color.red(pixelColor);
            int pixelGreen = Color.green(pixelColor);
            int pixelBlue = Color.blue(pixelColor);

            return Math.abs(pixelRed - Color.red(targetColor)) <= tolerance
                    && Math.abs(pixelGreen - Color.green(targetColor)) <= tolerance
                    && Math.abs(pixelBlue - Color.blue(targetColor)) <= tolerance;

        }
    }

    /**
     * The fill that wand taps start. It snapshots the current bitmap into backupBitmap, fills
     * bitmap in place, and always appends a new wand history entry.
     */
    public final class RedoFillTask extends AsyncTask {
        public Vector<Point> filledpixels;
        public final int seedColor;

        public RedoFillTask(int seedColor) {
            this.seedColor = seedColor;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.redoing) + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final Object doInBackground(Object[] voids) {

            // Seed 0 is Color.TRANSPARENT, so a tap on a cleared pixel leaves image and history
            // unchanged.
            if (seedColor != 0) {
                filledpixels = new Vector<>();
                Bitmap bitmapToFill = bitmap;

                // backupBitmap keeps the image as it was before this fill; setMODE recycles it on
                // leaving wand mode.
                backupBitmap = bitmapToFill.copy(bitmapToFill.getConfig(), true);
                Point node = new Point(seedPoint.x, seedPoint.y);
                if (seedColor != Color.TRANSPARENT) {
                    int width = imageWidth;
                    int height = imageHeight;

                    int[] pixels = new int[width * height];
                    bitmapToFill.getPixels(pixels, 0, width, 0, 0, width, height);

                    // Scanline flood fill from the seed point, clearing pixels close to the picked color
                    LinkedList<Point> queue = new LinkedList<>();
                    queue.add(node);

                    while (queue.size() > 0) {
                        Point curNode = queue.poll();
                        int nodeColor = pixels[getPixelIndex(curNode.x, curNode.y, width)];

                        // Same scanline walk as FillTask: left from the popped point, then right
                        // from x + 1, queueing similar pixels above and below; cleared pixels turn
                        // TRANSPARENT and are never matched again.
                        if (isSimilar(nodeColor, seedColor)) {
                            Point eastNode = new Point(curNode.x + 1, curNode.y);

                            while (curNode.x > 0 && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(curNode.x, curNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(curNode.x, curNode.y));

                                if (curNode.y > 0 && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y - 1, width)], seedColor))
                                    queue.add(new Point(curNode.x, curNode.y - 1));
                                if (curNode.y < height - 1 && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y + 1, width)], seedColor))
                                    queue.add(new Point(curNode.x, curNode.y + 1));

                                curNode.x--;
                            }

                            if (curNode.y > 0 && curNode.y < height && isSimilar(pixels[getPixelIndex(curNode.x, curNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(curNode.x, curNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(curNode.x, curNode.y));
                            }

                            while (eastNode.x < width && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(eastNode.x, eastNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(eastNode.x, eastNode.y));

                                if (eastNode.y > 0 && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y - 1, width)], seedColor))
                                    queue.add(new Point(eastNode.x, eastNode.y - 1));
                                if (eastNode.y < height - 1 && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y + 1, width)], seedColor))
                                    queue.add(new Point(eastNode.x, eastNode.y + 1));

                                eastNode.x++;
                            }

                            if (eastNode.y > 0 && eastNode.y < height && eastNode.x < width && isSimilar(pixels[getPixelIndex(eastNode.x, eastNode.y, width)], seedColor)) {
                                pixels[getPixelIndex(eastNode.x, eastNode.y, width)] = Color.TRANSPARENT;
                                filledpixels.add(new Point(eastNode.x, eastNode.y));
                            }
                        }
                    }

                    // Written back into the same bitmap the pixels were read from.
                    bitmapToFill.setPixels(pixels, 0, width, 0, 0, width, height);

                }
                // Inserts at historyIndex + 1 in all six lists so they stay aligned; fillPoints
                // gets a copy of the cleared points for replay.
                paths.add(historyIndex + 1, new Path());
                brushSizes.add(historyIndex + 1, brushSize);
                modeHistory.add(historyIndex + 1, MODE_WAND);
                squareFlags.add(historyIndex + 1, squareBrush);

                fillPoints.add(historyIndex + 1, new Vector<>(filledpixels));
                invertFlagList.add(historyIndex+1,invertFlag);
                historyIndex++;

                int oldSize = paths.size();
                Log.i("testings", " Curindx " + historyIndex + " Size " + oldSize);
                // Drops every redo entry above the new one; indx stays fixed while removals shift
                // later entries down.
                for (int indx = historyIndex+1; oldSize > indx; ) {
                    Log.i("testings", " indx " + indx);
                    paths.remove(indx);
                    brushSizes.remove(indx);
                    modeHistory.remove(indx);
                    squareFlags.remove(indx);

                    fillPoints.remove(indx);
                    invertFlagList.remove(indx);

                    oldSize = paths.size();
                }
                if (undoRedoListener != null) {
                    undoRedoListener.undoStateChanged(historyIndex + 1, true);
                    undoRedoListener.redoStateChanged(modeHistory.size() - (historyIndex + 1), false);

                }
                // doInBackground runs off the UI thread, so the mode notification is posted with
                // runOnUiThread. Every use casts the listener to EraserActionHandler, so a
                // listener of another type throws ClassCastException here.
                if (actionListener != null) {
                    ((EraserActionHandler) actionListener).activity.runOnUiThread(new ModeNotifier(((EraserActionHandler) actionListener), toolMode));

                }

                // Makes the next onDraw skip flushing the pending brush stroke.
                needsRefresh = true;

                Log.i("testing", "Time : " + (seedColor) + "  " + historyIndex + "   " + paths.size());
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            progressDialog.dismiss();
            // Set to null so the dialog is not reused once dismissed.
            progressDialog = null;
            invalidate();
            fillTaskRunning = false;
        }

        /**
         * Same per-channel test as FillTask.isSimilar, with the same tolerance field read at call
         * time.
         */
        public final boolean isSimilar(int pixelColor, int targetColor) {
            if (pixelColor == Color.TRANSPARENT || targetColor == Color.TRANSPARENT) {
                return false;
            }
            if (pixelColor == targetColor) {
                return true;
            }

            int pixelRed = Color.red(pixelColor);
            int pixelGreen = Color.green(pixelColor);
            int pixelBlue = Color.blue(pixelColor);
            return Math.abs(pixelRed - Color.red(targetColor)) <= tolerance
                    && Math.abs(pixelGreen - Color.green(targetColor)) <= tolerance
                    && Math.abs(pixelBlue - Color.blue(targetColor)) <= tolerance;

        }
    }

    /**
     * Set on a wand tap before a fill starts and cleared in onPostExecute; taps that arrive while
     * a fill runs are ignored.
     */
    public boolean fillTaskRunning = false;
    /**
     * Tool of each history entry; replayHistory uses it to choose how to redraw the entry.
     */
    public ArrayList<Integer> modeHistory = new ArrayList<>();
    /**
     * Cleared points of each wand entry; null for brush and lasso entries.
     */
    public ArrayList<Vector<Point>> fillPoints = new ArrayList<>();
    public Paint outlinePaint;
    /**
     * 2 dp in pixels, the outline width of the cursor and the lasso.
     */
    public final int strokeWidth;
    public float lassoStartX, lassoStartY;


    public EraserView(EraserActivity eraserActivity) {
        super(eraserActivity, null);
        strokeWidth = BitmapUtils.dpToPx(getContext(), 2);
        // toolMode is static, so a new view resets the tool shared with any earlier instance.
        toolMode = MODE_ERASE;
        this.scaleDetector = new ScaleDetector(new ScaleListener());
        context = eraserActivity;
        setFocusable(true);
        setFocusableInTouchMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen width in pixels lets the magnifier sit at the right edge when onleft is false.
        eraserActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.scrWidth = metrics.widthPixels;
        // Converted from the field's dp value, so for example 18 dp becomes 36 px at density 2.
        brushSize = BitmapUtils.dpToPx(getContext(), brushSize);
        brushSizeBase = BitmapUtils.dpToPx(getContext(), brushSizeBase);
        cursorSize = BitmapUtils.dpToPx(getContext(), 50);
        cursorSizeBase = BitmapUtils.dpToPx(getContext(), 50);

        //Styling data
        brushPaint = new Paint();
        // CLEAR paint: whatever this paint draws becomes transparent in bitmap.
        brushPaint.setAlpha(0);
        brushPaint.setColor(Color.TRANSPARENT);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(brushSizeBase);

        //Styling data for Lasso Selector
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.parseColor("#2cf5c4"));
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.MITER);
        outlinePaint.setStrokeWidth(strokeWidth);

        lassoPaint = new Paint();
        lassoPaint.setAntiAlias(true);
        lassoPaint.setColor(Color.parseColor("#2cf5c4"));
        lassoPaint.setAntiAlias(true);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeJoin(Paint.Join.MITER);
        lassoPaint.setStrokeWidth(strokeWidth);
        // Dashed lasso outline: 10 px drawn, 20 px gap.
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));

    }

    /**
     * Drops every history entry above historyIndex from all six lists, then reports the counts.
     * Example: 5 entries with historyIndex 2 removes indices 3 and 4, giving undo 3 and redo 0.
     */
    public void ClearNextChange() {
        int oldSize = paths.size();
        Log.i("testings", "ClearNextChange Curindx " + historyIndex + " Size " + oldSize);
        for (int indx = historyIndex + 1; oldSize>indx; ) {
            Log.i("testings", " indx " + indx);
            paths.remove(indx);
            brushSizes.remove(indx);
            modeHistory.remove(indx);
            squareFlags.remove(indx);
            fillPoints.remove(indx);
            invertFlagList.remove(indx);

            oldSize = paths.size();
        }


        if (undoRedoListener != null) {
            undoRedoListener.undoStateChanged(historyIndex + 1, true);
            undoRedoListener.redoStateChanged(modeHistory.size() - (historyIndex + 1), false);

        }
        if (actionListener != null) {
            ((EraserActionHandler) actionListener).activity.runOnUiThread(new ModeNotifier(((EraserActionHandler) actionListener), toolMode));

        }


    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int action = motionEvent.getAction();
        if (motionEvent.getPointerCount() == 1) {
            if (actionListener != null) {
                ((EraserActionHandler) actionListener).activity.runOnUiThread(new TouchNotifier(((EraserActionHandler) actionListener), motionEvent.getAction()));

            }

            if (toolMode == MODE_WAND) {
                cursorReady = false;
                touchX = motionEvent.getX();
                touchY = motionEvent.getY() - offsetPx;
                // The magnifier follows the finger while it is down; the wand acts only on
                // touch-up.
                updateCursorLasso(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), true);

                // The wand acts only on up.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Only a tap inside the bitmap picks a colour; the bound checks keep
                        // getPixel from throwing.
                        if (touchX >= 0 && touchY >= 0 && touchX < bitmap.getWidth() && touchY < bitmap.getHeight()) {
                            seedPoint = new Point((int) touchX, (int) touchY);
                            pickedColor = bitmap.getPixel((int) touchX, (int) touchY);

                            if (!fillTaskRunning) {
                                fillTaskRunning = true;
                                // A tap that arrives while fillTaskRunning is true is dropped, not
                                // queued.
                                new RedoFillTask(pickedColor).execute(new Void[0]);

                            }
                        }
                        // Hides the magnifier after the tap.
                        updateCursorLasso(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), false);

                        invalidate();
                    } else if (action == MotionEvent.ACTION_MOVE) {


                        invalidate();
                    }
                } else {

                    invalidate();
                }

            }
            if (toolMode == MODE_LASSO) {
                touchX = motionEvent.getX();
                touchY = motionEvent.getY() - offsetPx;
                // Touch-down starts a fresh lasso path at the edit point and remembers it so
                // touch-up can close the loop.
                if (action == MotionEvent.ACTION_DOWN) {
                    lassoStarted=true;
                    cursorReady = false;
                    lassoStartX = touchX;
                    lassoStartY = touchY;
                    lassoPath = new Path();
                    lassoPath.moveTo(touchX, touchY);
                    updateCursorLasso(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), true);

                    invalidate();
                } else if (action == MotionEvent.ACTION_UP) {
                    // Closes the outline back to its start, but the lasso is not applied until
                    // applyLasso is called.
                    lassoPath.lineTo(touchX, touchY);
                    lassoPath.lineTo(lassoStartX, lassoStartY);

                    lassoClosed = true;

                    updateCursorLasso(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), false);
                    invalidate();
                    if (actionListener != null) {
                        ((EraserActionHandler) actionListener).activity.runOnUiThread(new ModeNotifier(((EraserActionHandler) actionListener), 5));
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    lassoPath.lineTo(touchX, touchY);
                    updateCursorLasso(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), true);
                    invalidate();
                } else {
                    // Other actions, such as cancel, are not consumed and skip the scale detector.
                    return false;
                }
            }
            if (toolMode == MODE_ERASE || toolMode == MODE_RESTORE) {
                // Half the brush gives the square brush's offset from the edit point; brushSize 36
                // gives squares 36 px wide.
                int touchMargin = brushSize / 2;
                touchX = motionEvent.getX();
                touchY = motionEvent.getY() - offsetPx;
                // Tells the next onDraw to flush the growing stroke into the bitmap.
                pathPending = true;
                outlinePaint.setStrokeWidth(strokeWidth);

                updateCursor(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), true);
                if (action == MotionEvent.ACTION_DOWN) {
                    // A round stroke begins with moveTo; a square brush instead stamps one
                    // rectangle per touch point.
                    brushPaint.setStrokeWidth(brushSize);
                    currentPath = new Path();
                    if (!squareBrush) currentPath.moveTo(touchX, touchY);
                    else {
                        currentPath.addRect(touchX - touchMargin, touchY - touchMargin,
                                touchX + touchMargin, touchY + touchMargin, Path.Direction.CW);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    updateCursor(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), false);
                    if (currentPath != null) {
                        if (!squareBrush) currentPath.lineTo(touchX, touchY);
                        else {
                            currentPath.addRect(touchX - touchMargin, touchY - touchMargin, touchX + touchMargin, touchY + touchMargin, Path.Direction.CW);
                        }
                        invalidate();
                        int modeToolMode = toolMode;
                        // The path is drawn here, as onDraw only runs once currentPath is cleared.
                        this.canvas.drawPath(currentPath, createBrushPaint(modeToolMode, brushSize, squareBrush));
                        // A copy is stored because currentPath is reset right after.
                        paths.add(historyIndex + 1, new Path(currentPath));
                        brushSizes.add(historyIndex + 1, brushSize);
                        modeHistory.add(historyIndex + 1, modeToolMode);
                        squareFlags.add(historyIndex + 1, squareBrush);
                        // Brush entries carry no fill points; the slot keeps fillPoints aligned
                        // with the other lists.
                        fillPoints.add(historyIndex + 1, null);
                        invertFlagList.add(historyIndex+1,invertFlag);
                        currentPath.reset();
                        historyIndex++;
                        // Truncates redo entries above the new one and reports the undo and redo
                        // counts.
                        ClearNextChange();
                        // Null marks the stroke as finished, so later moves without a down go to
                        // the scale detector.
                        currentPath = null;

                    }

                    // The event also reaches the scale detector through the parent view.
                    scaleDetector.handleTouch((View) view.getParent(), motionEvent);
                    invalidate();
                    updateCursor(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), false);


                    return true;

                } else if (action == MotionEvent.ACTION_MOVE) {
                    // No stroke is active, so the move goes to zoom and pan only.
                    if (currentPath == null) {
                        scaleDetector.handleTouch((View) view.getParent(), motionEvent);

                        invalidate();
                        updateCursor(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), false);


                        return true;
                    }
                    Log.e("movetest", " In Action Move " + touchX + " " + touchY);

                    if (!squareBrush) {
                        // Round strokes connect points with lines; square strokes add one
                        // rectangle per move event.
                        currentPath.lineTo(touchX, touchY);
                    } else {
                        currentPath.addRect(touchX - touchMargin, touchY - touchMargin, touchX +
                                touchMargin, touchY + touchMargin, Path.Direction.CW);
                    }

                }
                 else {
                    return false;
                }

                this.invalidate();
            }
        }
        // Reached by two-finger events and by handled brush, wand and lasso events; pinch and pan
        // are handled on the parent view.
        scaleDetector.handleTouch((View) view.getParent(), motionEvent);
        invalidate();
        updateCursor(touchX, touchY, motionEvent.getRawX(), motionEvent.getRawY(), false);


        return true;
    }

    /**
     * Feeds the magnifier a shader of the edited bitmap, zoomed 1.5x around the edit point and
     * shifted so that point lands at the centre of the magnifier.
     */
    public void updateCursor(float x, float y, float rawX, float rawY, boolean visible) {
        if (shaderView != null) {
            Paint cursorPaint = new Paint();


            // Only near the top of the screen does the magnifier switch sides: a finger within 180
            // dp of the left edge moves it right, and within 180 dp of the right edge moves it
            // left.
            if(rawY-offsetPx<BitmapUtils.dpToPx(context,300)){
                if(rawX<BitmapUtils.dpToPx(context,180))onleft=false;
                if(rawX>scrWidth-BitmapUtils.dpToPx(context,180))onleft=true;
            }
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            cursorPaint.setShader(shader);

            Matrix matrix = new Matrix();
            // Example with 75 dp = 150 px: edit point (400, 600) at the left is scaled about
            // itself, then translated by (-250, -450), which puts it at (150, 150).
            matrix.postScale(1.5f, 1.5f, x, y);

            float translationX = -(x - (onleft ? BitmapUtils.dpToPx(context,75) : (scrWidth - BitmapUtils.dpToPx(context,75))));
            float translationY = -(y - (BitmapUtils.dpToPx(context,75)));

            matrix.postTranslate(translationX, translationY);

            shader.setLocalMatrix(matrix);

            shaderView.visible = visible;
            shaderView.onLeft = onleft;
            shaderView.square = squareBrush;
            shaderView.paint = cursorPaint;
            // Radius is half the unzoomed brush times the 1.5 magnification: brushSizeBase 36
            // gives 18 * 1.5 = 27.
            shaderView.radius = (int) ((brushSizeBase / 2) * 1.5);
            shaderView.invalidate();
        }

    }
    /**
     * Same magnifier as updateCursor, but in lasso mode it shows the edited bitmap with the dashed
     * lasso drawn on it, and the radius follows the zoomed cursorSize.
     */
    public void updateCursorLasso(float x, float y, float rawX, float rawY, boolean visible) {
        if (shaderView != null) {
            Paint cursorPaint = new Paint();

            if(rawY-offsetPx<BitmapUtils.dpToPx(context,300)){
                if(rawX<BitmapUtils.dpToPx(context,180))onleft=false;
                if(rawX>scrWidth-BitmapUtils.dpToPx(context,180))onleft=true;
            }

            BitmapShader shader ;
            if(toolMode==MODE_LASSO){
                // A new full-size bitmap is built on every call so the magnifier shows the lasso
                // as drawn so far without drawing it into the edited image.
                Bitmap lassoCursor = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Canvas canvasTemp = new Canvas(lassoCursor);
                canvasTemp.drawBitmap(bitmap,0,0,null);
                lassoPaint.setStrokeWidth(strokeWidth);
                canvasTemp.drawPath(lassoPath,lassoPaint);
                 shader = new BitmapShader(lassoCursor, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }else {
                 shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            cursorPaint.setShader(shader);

            Matrix matrix = new Matrix();
            matrix.postScale(1.5f, 1.5f, x, y);

            float translationX = -(x - (onleft ? BitmapUtils.dpToPx(context,75) : (scrWidth - BitmapUtils.dpToPx(context,75))));
            float translationY = -(y - (BitmapUtils.dpToPx(context,75)));

            matrix.postTranslate(translationX, translationY);

            shader.setLocalMatrix(matrix);

            shaderView.visible = visible;
            shaderView.onLeft = onleft;
            shaderView.square = squareBrush;
            shaderView.paint = cursorPaint;
            // Float division here, so cursorSize 51 gives 25.5 * 1.5, truncated to 38.
            shaderView.radius = (int) ((cursorSize / 2f) * 1.5);
            shaderView.invalidate();
        }

    }

    public Bitmap getFinalBitmap() {
        // A mutable copy, so the caller can change it without touching the bitmap being edited.
        return bitmap.copy(bitmap.getConfig(), true);
    }


    public int getLastChangeMode(){
        // 0 when no history entry is applied.
        if(historyIndex<0)return 0;
        return modeHistory.get(historyIndex);
    }

    public int getOffset() {
        return offset;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.canvas != null) {
            // Each frame redraws the whole growing stroke into the bitmap; repeating it gives the
            // same pixels because CLEAR and the restore shader repeat identically.
            if (!needsRefresh && pathPending) {
                brushPaint = createBrushPaint(toolMode, brushSize, squareBrush);

                if (currentPath != null) this.canvas.drawPath(currentPath, brushPaint);
                pathPending = false;
            }
            if (toolMode == MODE_WAND) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.parseColor("#2cf5c4"));

                outlinePaint.setStrokeWidth(strokeWidth);
                // Wand cursor: an outline of cursorSize at the edit point, a 7 dp dot at the
                // finger (offsetPx below it), and a crosshair.
                canvas.drawCircle(this.touchX, this.touchY, cursorSize / 2, this.outlinePaint);
                canvas.drawCircle(this.touchX, this.touchY + offsetPx, BitmapUtils.dpToPx(this.getContext(), 7), this.cursorPaint);
                cursorPaint.setStrokeWidth(BitmapUtils.dpToPx(this.getContext(), 1));

                canvas.drawLine(touchX - cursorSize / 2, touchY, touchX + cursorSize / 2, touchY, this.cursorPaint);
                canvas.drawLine(touchX, touchY - cursorSize / 2, touchX, touchY + cursorSize / 2, this.cursorPaint);
                cursorReady = true;
            }
            //Lasso drawing
            if (toolMode == MODE_LASSO) {

                cursorPaint = new Paint();
                cursorPaint.setColor(Color.parseColor("#2cf5c4"));
                outlinePaint.setStrokeWidth(strokeWidth);

                canvas.drawCircle(this.touchX, this.touchY, cursorSize / 2, this.outlinePaint);
                canvas.drawCircle(this.touchX, this.touchY + offsetPx, BitmapUtils.dpToPx(this.getContext(), 7), this.cursorPaint);
                cursorPaint.setStrokeWidth(BitmapUtils.dpToPx(this.getContext(), 1));

                canvas.drawLine(touchX - cursorSize / 2, touchY, touchX + cursorSize / 2, touchY, this.cursorPaint);
                canvas.drawLine(touchX, touchY - cursorSize / 2, touchX, touchY + cursorSize / 2, this.cursorPaint);
                // The dashed outline is drawn only while the lasso is being drawn or waits to be
                // applied, and applyPath ends that.
                if (!cursorReady)
                {
                    lassoPaint.setStrokeWidth(strokeWidth);

                    canvas.drawPath(lassoPath, lassoPaint);


                }
            }


            if (toolMode == MODE_ERASE || toolMode == MODE_RESTORE) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.parseColor("#2cf5c4"));

                outlinePaint.setStrokeWidth(strokeWidth);
                // The outline matches the brush shape and the current zoomed brushSize.
                if (!squareBrush)
                    canvas.drawCircle(this.touchX, this.touchY, brushSize / 2, this.outlinePaint);
                else
                    canvas.drawRect(this.touchX - brushSize / 2, this.touchY - brushSize / 2, this.touchX + brushSize / 2, this.touchY + brushSize / 2, this.outlinePaint);
                canvas.drawCircle(this.touchX, this.touchY + offsetPx, BitmapUtils.dpToPx(this.getContext(), 7), this.cursorPaint);

            }
            // Clearing the flag here means a refresh request suppresses the stroke flush for one
            // frame only.
            needsRefresh = false;
        }
    }

    /**
     * Builds a new stroke paint and also stores it in brushPaint. Square brushes fill their
     * rectangles and keep the default stroke width; round brushes stroke at brushSize with round
     * caps.
     */
    public Paint createBrushPaint(int toolMode, int brushSize, boolean squareBrush) {

        this.brushPaint = new Paint();
        this.brushPaint.setAlpha(0);
        if (squareBrush) {
            this.brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.brushPaint.setStrokeJoin(Paint.Join.MITER);
            this.brushPaint.setStrokeCap(Paint.Cap.SQUARE);

        } else {
            this.brushPaint.setStyle(Paint.Style.STROKE);
            this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
            this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
            this.brushPaint.setStrokeWidth(brushSize);
        }

        this.brushPaint.setAntiAlias(true);
        if (toolMode == MODE_ERASE) {
            // Erase clears whatever the path covers to transparent.
            this.brushPaint.setColor(Color.TRANSPARENT);
            this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        // Lasso and wand modes get a plain paint with neither branch applied.
        if (toolMode == MODE_RESTORE) {
            // Restore sets no transfer mode; its shader paints the original bitmap's pixels back
            // over the path.
            this.brushPaint.setColor(Color.WHITE);
            this.brushPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        }
        return brushPaint;
    }


    public void setUndoRedoListener(UndoRedoCallback undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (originalBitmap == null) {
                this.originalBitmap = bitmap.copy(bitmap.getConfig(),true);
            }
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();


            this.bitmap = Bitmap.createBitmap(imageWidth, imageHeight, bitmap.getConfig());
            this.canvas = new Canvas();
            this.canvas.setBitmap(this.bitmap);
            this.canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            // Re-registers this view as its own touch listener whenever touch is enabled.
            if (this.touchEnabled) {
                setTouchEnabled(this.touchEnabled);
            }

            super.setImageBitmap(this.bitmap);


        }
    }

    /**
     * Frees bitmaps tied to the tool being left: the wand snapshot when not in wand mode, and the
     * lasso snapshot and lasso flags when not in lasso mode.
     */
    public void setMODE(int mode) {
        this.toolMode = mode;
        if (mode != MODE_WAND) {
            if (this.backupBitmap != null) {
                this.backupBitmap.recycle();
                this.backupBitmap = null;
            }
        }
        if (mode != MODE_LASSO) {
            this.cursorReady = true;
            this.lassoClosed = false;
            if (this.lassoBitmap != null) {
                this.lassoBitmap.recycle();
                this.lassoBitmap = null;
            }
        }
    }

    /**
     * Has no members; every use casts the listener to EraserActionHandler.
     */
    public interface ActionListener {

    }


    /**
     * offset is in dp and offsetPx in pixels; until the next applyScale, offsetPx ignores the
     * zoom.
     */
    public void setOffset(int offset) {
        this.offset=offset;
        this.offsetPx =BitmapUtils.dpToPx(context,offset);
        needsRefresh = true;
    }

    public void setRadius(int radius) {
        // Sets the zoomed size equal to the base, so the brush is not divided by the zoom until
        // the next applyScale.
        brushSizeBase = BitmapUtils.dpToPx(this.getContext(), radius);
        brushSize=brushSizeBase;
        needsRefresh = true;
    }

    public void setShaderView(CanvasRenderer shaderView) {
        this.shaderView = shaderView;
    }

    public void setThreshold(int threshold) {
        // Fill tasks read tolerance while they run, so a change also affects a fill in progress.
        this.tolerance = threshold;
        if (this.historyIndex >= 0)
            Log.i("testings", " Threshold " + threshold + "  " + (this.modeHistory.get(this.historyIndex) == MODE_WAND));
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
        if (enabled) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener(null);
        }
    }

    /**
     * undoCount is historyIndex + 1 and redoCount is the number of entries above it.
     */
    public interface UndoRedoCallback {
        void undoStateChanged(int undoCount, boolean enabled);

        void redoStateChanged(int redoCount, boolean enabled);
    }


    /**
     * Pinch zoom and pan for the view passed in by the detector, keeping the focus point steady
     * and clamping zoom to minScale and maxScale.
     */
    public final class ScaleListener extends ScaleDetector.ScaleDetectorListener {
        public float lastPivotX;
        public float lastPivotY;
        public final FocusVector focusPoint = new FocusVector();

        @Override
        public final void onScale(View view, ScaleDetector detector) {
            // The three flags are final and true, so scale, focus tracking and translation always
            // apply.
            float scale = EraserView.this.scaleEnabled ? detector.getScaleFactor() : 1.0F;
            if (EraserView.this.focusTracking) {
                FocusVector.copy(this.focusPoint, detector.focusVector);
            }

            // The pivot stays at the point recorded in onScaleBegin, so the delta is the focus
            // movement since the gesture began.
            float deltaX = EraserView.this.translationEnabled ? detector.focusX - this.lastPivotX : 0.0F;
            float deltaY = EraserView.this.translationEnabled ? detector.focusY - this.lastPivotY : 0.0F;
            float pivotX = this.lastPivotX;
            float pivotY = this.lastPivotY;
            // Moving the pivot shifts where the view's origin maps to, so translation is corrected
            // by that shift and the image does not jump.
            if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                float[] position = new float[]{0.0F, 0.0F};
                view.getMatrix().mapPoints(position);
                float oldX = position[0];
                float oldY = position[1];
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                position = new float[]{0.0F, 0.0F};
                view.getMatrix().mapPoints(position);
                float dx = position[0] - oldX;
                float dy = position[1] - oldY;
                view.setTranslationX(view.getTranslationX() - dx);
                view.setTranslationY(view.getTranslationY() - dy);
            }

            float[] vec = new float[]{deltaX, deltaY};
            // mapVectors applies the view's scale to the delta before it is added to the
            // translation.
            view.getMatrix().mapVectors(vec);
            view.setTranslationX(view.getTranslationX() + vec[0]);
            view.setTranslationY(view.getTranslationY() + vec[1]);
            // Example: scale 7 with factor 1.2 gives 8.4, capped to 8; scale 0.6 with factor 0.5
            // gives 0.3, raised to 0.5.
            float newScale = view.getScaleX() * scale;
            float cappedScale = Math.min(EraserView.this.maxScale, newScale);
            float clampedScale = Math.max(EraserView.this.minScale, cappedScale);
            view.setScaleX(clampedScale);
            view.setScaleY(clampedScale);
            // Keeps brush, cursor and offset the same size on screen at the new zoom.
            applyScale(clampedScale);
            invalidate();
        }

        @Override
        public final void onScaleBegin(ScaleDetector detector) {
            // Anchors the pivot at the gesture's starting focus for the whole gesture.
            this.lastPivotX = detector.focusX;
            this.lastPivotY = detector.focusY;
            this.focusPoint.set(detector.focusVector);

        }

    }

    /**
     * Divides the unzoomed sizes by the zoom. Example: brushSizeBase 36 at scale 2 gives 18;
     * offset 202 dp at density 2 gives 404 px, then 202.
     */
    public void applyScale(float scale) {
        Log.i("testings", "Scale " + scale + "  Brushsize  " + brushSize);

        brushSize = (int) (brushSizeBase / scale);
        cursorSize = (int) (cursorSizeBase / scale);
        offsetPx = (int) (BitmapUtils.dpToPx(context, offset) / scale);

    }


    /**
     * Redraws entries 0 to historyIndex onto the current bitmap through canvas; it does not reset
     * the bitmap first.
     */
    public void replayHistory() {
        for (int i = 0; i <= historyIndex; i++) {
            if (modeHistory.get(i) == MODE_ERASE || modeHistory.get(i) == MODE_RESTORE) {
                currentPath = new Path(paths.get(i));
                // Each stroke is redrawn with the brush size and shape it was recorded with, not
                // the current ones.
                brushPaint = createBrushPaint(modeHistory.get(i), brushSizes.get(i), squareFlags.get(i));
                this.canvas.drawPath(currentPath, brushPaint);
                currentPath.reset();
            }
            if (modeHistory.get(i) == MODE_WAND) {
                // Wand entries clear exactly the recorded points instead of re-running the colour
                // match, so the result does not depend on the current tolerance.
                Vector<Point> points = fillPoints.get(i);
                int width = imageWidth;
                int height = imageHeight;
                int[] pixels = new int[width * height];
                this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int j = 0; j < points.size(); j++) {
                    Point point = points.get(j);
                    pixels[getPixelIndex(point.x, point.y, width)] = Color.TRANSPARENT;

                }
                this.bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
            if (modeHistory.get(i) == MODE_LASSO) {
                Log.i("testings", " onDraw Lassoo ");
                // The stored flag decides whether the inside or the outside of the lasso is
                // cleared.
                applyPath(new Path(paths.get(i)), invertFlagList.get(i));
            }

        }
    }

    /**
     * Applies a closed lasso to bitmap: true clears the inside of the path, false keeps only the
     * inside.
     */
    public void applyPath(Path path, boolean newPath) {
        Log.i("testings", newPath + " New PAth false " + path.isEmpty());

        if (newPath) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.TRANSPARENT);
            // The source colour is transparent, so with SRC_IN every pixel the path covers ends
            // with alpha 0.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawPath(path, paint);

        } else {
            Bitmap lastBitmap = bitmap.copy(bitmap.getConfig(), true);
            new Canvas(lastBitmap).drawBitmap(bitmap, 0, 0, null);
            // Wipes the image, paints the path as an opaque mask, then draws the saved copy with
            // SRC_IN so it survives only where the mask is.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(lastBitmap, 0, 0, paint);
            lastBitmap.recycle();

        }
        // Ends the dashed-outline drawing in onDraw.
        cursorReady = true;
    }

    /**
     * Needs a closed lasso. The first call snapshots the bitmap, applies the lasso and adds a
     * history entry; later calls roll back to the snapshot and apply the chosen side again.
     */
    public void applyLasso(boolean inner) {
        invertFlag = inner;
        if (lassoClosed) {
            Log.i("testings"," draw lassso   on up ");

            if(lassoStarted) {
                lassoBitmap = bitmap.copy(bitmap.getConfig(), true);
                applyPath(lassoPath, invertFlag);
                paths.add(historyIndex + 1, new Path(lassoPath));
                brushSizes.add(historyIndex + 1, brushSize);
                // toolMode is the lasso mode here, so replayHistory treats the entry as a lasso.
                modeHistory.add(historyIndex + 1, toolMode);
                squareFlags.add(historyIndex + 1, squareBrush);
                fillPoints.add(historyIndex + 1, null);
                invertFlagList.add(historyIndex + 1, invertFlag);
                historyIndex++;

                ClearNextChange();
                invalidate();
                lassoStarted=false;
            }else {
                Log.i("testings", " New PAth false ");

                // Restores the pre-lasso image before applying the other side; originalBitmap
                // stays as it was because it is already set.
                setImageBitmap(lassoBitmap);
                applyPath(lassoPath, invertFlag);
                // Only invertFlagList gets an insertion, at historyIndex, so replayHistory reads
                // the new flag for the lasso entry at that index.
                invertFlagList.add(historyIndex, invertFlag);


            }

        }
        else {
            Toast.makeText(context, context.getResources().getString(R.string.warn_draw_path), Toast.LENGTH_SHORT).show();

        }
    }
}
