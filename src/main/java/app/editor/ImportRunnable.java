package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import app.eraser.BitmapUtils;
import com.norbefen.imageconverterjpgpng.EraserActivity;

/**
 * Background task that resizes the imported image to fit the canvas
 * and dismisses the import dialog.
 */
public final class ImportRunnable implements Runnable {

    public final EraserActivity activity;

    public ImportRunnable(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    /**
     * Starts from SharedState.croppedBitmap and leaves the result in activity.ownBitmap, which
     * ImportDismissListener later shows.
     */
    @Override
    public final void run() {
        EraserActivity eraserActivity = this.activity;

        try {
            // A null croppedBitmap throws at the first getWidth call and ends in the catch below,
            // the failure path.
            eraserActivity.ownBitmap = SharedState.croppedBitmap;
            StringBuilder log = new StringBuilder();
            // The log line reads width, canvas width, then a "false" and/or "true" part, e.g. "800
            // 1080 Resizing Image true 600 1920".
            log.append(eraserActivity.ownBitmap.getWidth()).append(" ").append(eraserActivity.canvasWidth).append(" Resizing Image ");
            Bitmap resized;
            int padding;
            // Only images that fit the canvas in both dimensions enter this branch; larger ones go
            // straight to the final BitmapUtils.fitInside call.
            if (eraserActivity.ownBitmap.getWidth() <= eraserActivity.canvasWidth && eraserActivity.ownBitmap.getHeight() <= eraserActivity.canvasHeight) {
                log.append("false ").append(eraserActivity.ownBitmap.getHeight()).append(" ")
                        .append(eraserActivity.canvasHeight);
                Log.i("texting", log.toString());
                // Inside this branch the first two tests cannot hold, so BitmapUtils.fitInside runs here
                // only when the image is both narrower and shorter than the canvas.
                if (eraserActivity.ownBitmap.getWidth() > eraserActivity.canvasWidth || eraserActivity.ownBitmap.getHeight() > eraserActivity.canvasHeight
                        || (eraserActivity.ownBitmap.getWidth() < eraserActivity.canvasWidth && eraserActivity.ownBitmap.getHeight() < eraserActivity.canvasHeight)) {
                    eraserActivity.ownBitmap = BitmapUtils.fitInside(eraserActivity.ownBitmap, eraserActivity.canvasWidth,
                            eraserActivity.canvasHeight);
                }

                resized = eraserActivity.ownBitmap;
                if (resized == null) {
                    eraserActivity.importing = true;
                } else {
                    resized.copy(resized.getConfig(), true);
                    padding = BitmapUtils.dpToPx(eraserActivity, 42);
                    eraserActivity.ownBitmap.getWidth();
                    eraserActivity.ownBitmap.getHeight();
                    Bitmap padded = Bitmap.createBitmap(
                            padding + eraserActivity.ownBitmap.getWidth() + padding,
                            padding + eraserActivity.ownBitmap.getHeight() + padding,
                            eraserActivity.ownBitmap.getConfig());
                    Canvas canvas = new Canvas(padded);
                    canvas.drawColor(Color.TRANSPARENT);
                    float offset = padding;
                    canvas.drawBitmap(eraserActivity.ownBitmap, offset, offset, null);
                    eraserActivity.ownBitmap = padded;
                    if (padded.getWidth() > eraserActivity.canvasWidth || eraserActivity.ownBitmap.getHeight() > eraserActivity.canvasHeight
                            || (eraserActivity.ownBitmap.getWidth() < eraserActivity.canvasWidth && eraserActivity.ownBitmap.getHeight() < eraserActivity.canvasHeight)) {
                        eraserActivity.ownBitmap = BitmapUtils.fitInside(eraserActivity.ownBitmap,
                                eraserActivity.canvasWidth, eraserActivity.canvasHeight);
                    }
                }

                Thread.sleep(1000L);
                eraserActivity.importDialog.dismiss();
                // The dismiss listener reads ownBitmap from here on, so it is left as it is.
                return;
            }

            // Only images larger than the canvas get this far; they pass through
            // BitmapUtils.fitInside here.
            log.append("true ").append(eraserActivity.ownBitmap.getHeight()).append(" ").append(eraserActivity.canvasHeight);
            Log.i("texting", log.toString());
            eraserActivity.ownBitmap = BitmapUtils.fitInside(eraserActivity.ownBitmap,
                    eraserActivity.canvasWidth, eraserActivity.canvasHeight);

            resized = eraserActivity.ownBitmap;
            Thread.sleep(1000L);
        } catch (OutOfMemoryError | Exception exception) {
            exception.printStackTrace();
            eraserActivity.importing = true;
            eraserActivity.importDialog.dismiss();
        }

        // The dialog is dismissed on every path, so it never stays open after the task ends.
        eraserActivity.importDialog.dismiss();
    }
}
