/*
 * Relays EraserView's undo and redo state changes to EraserActivity.setUndoRedoState. Each
 * callback passes its count and enabled flag with the matching counter text and button. Undo uses
 * the left-rotate icon and redo the right-rotate one, so both buttons are updated through one
 * shared method.
 */
package app.editor;

import app.eraser.EraserView;
import com.norbefen.imageconverterjpgpng.EraserActivity;
import com.norbefen.imageconverterjpgpng.R;

/**
 * Receives undo/redo state-change notifications from EraserView and
 * updates the UI buttons and counter TextViews accordingly.
 */
public final class UndoRedoHandler implements EraserView.UndoRedoCallback {

    public final EraserActivity activity;

    public UndoRedoHandler(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void redoStateChanged(int redoCount, boolean enabled) {
        EraserActivity eraserActivity = this.activity;
        eraserActivity.setUndoRedoState(eraserActivity.redoText, redoCount,
                eraserActivity.redoButton, R.drawable.right_rotate, enabled);
    }

    @Override
    public final void undoStateChanged(int undoCount, boolean enabled) {
        EraserActivity eraserActivity = this.activity;
        eraserActivity.setUndoRedoState(eraserActivity.undoText, undoCount,
                eraserActivity.undoButton, R.drawable.left_rotate, enabled);
    }
}
