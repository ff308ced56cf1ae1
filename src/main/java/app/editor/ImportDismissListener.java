/*
 * Finishes an image import once its progress dialog closes. If EraserActivity.importing is true at
 * that point, the import failed; this is reported with a toast and nothing else. Otherwise the
 * bitmap in ownBitmap is shown in a new EraserView and a hidden ImageView. A CanvasRenderer is
 * added to the parent layout and linked to the eraser view, then the undo/redo and action handlers
 * are attached.
 */
package app.editor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.eraser.CanvasRenderer;
import app.eraser.EraserView;
import com.norbefen.imageconverterjpgpng.EraserActivity;
import com.norbefen.imageconverterjpgpng.R;

/**
 * Fires when the "import" dialog is dismissed. Shows an error if the import failed,
 * otherwise sets up the eraser views for the imported image.
 */
public final class ImportDismissListener implements DialogInterface.OnDismissListener {

    public final EraserActivity activity;

    public ImportDismissListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EraserActivity eraserActivity = this.activity;

        // ImportRunnable sets importing to true when resizing throws or yields no bitmap, so none
        // of the views below are built after a failed import.
        if (eraserActivity.importing) {
            Toast.makeText(eraserActivity,
                    eraserActivity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            return;
        }

        eraserActivity.eraserView = new EraserView(eraserActivity);
        eraserActivity.restoreHint = new ImageView(eraserActivity);
        eraserActivity.eraserView.setImageBitmap(eraserActivity.ownBitmap);
        eraserActivity.restoreHint.setImageBitmap(eraserActivity.ownBitmap);
        eraserActivity.eraserView.setTouchEnabled(false);
        eraserActivity.eraserView.setMODE(0);
        eraserActivity.eraserView.invalidate();

        // Fixed starting positions for the three seek bars, applied on every successful import.
        eraserActivity.offsetSeekBar.setProgress(225);
        eraserActivity.radiusSeekBar.setProgress(18);
        eraserActivity.thresholdSeekBar.setProgress(20);

        RelativeLayout mainRel = eraserActivity.findViewById(R.id.main_rel_parent);
        eraserActivity.canvasRenderer = new CanvasRenderer(eraserActivity);
        // The renderer fills main_rel_parent.
        eraserActivity.canvasRenderer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mainRel.addView(eraserActivity.canvasRenderer);
        eraserActivity.eraserView.setShaderView(eraserActivity.canvasRenderer);

        // Old children are removed and the scale is reset to 1 so nothing from an earlier image or
        // zoom remains. restoreHint is added first and eraserView second, so in default child
        // order the eraser view is drawn above it.
        eraserActivity.mainLayout.removeAllViews();
        eraserActivity.mainLayout.setScaleX(1.0f);
        eraserActivity.mainLayout.setScaleY(1.0f);
        eraserActivity.mainLayout.addView(eraserActivity.restoreHint);
        eraserActivity.mainLayout.addView(eraserActivity.eraserView);

        // Setting the same layout params again makes the parent request a new layout pass that
        // includes the added renderer.
        mainRel.setLayoutParams(mainRel.getLayoutParams());
        eraserActivity.eraserView.invalidate();
        eraserActivity.restoreHint.setVisibility(View.GONE);
        eraserActivity.eraserView.setUndoRedoListener(new UndoRedoHandler(eraserActivity));
        eraserActivity.eraserView.setActionListener(new EraserActionHandler(eraserActivity));
    }
}
