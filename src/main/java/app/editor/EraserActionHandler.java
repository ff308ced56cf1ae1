/*
 * Holds the eraser activity so that ModeNotifier and TouchNotifier can reach its views through the
 * activity field.
 */
package app.editor;

import app.eraser.EraserView;

import com.norbefen.imageconverterjpgpng.EraserActivity;

public final class EraserActionHandler implements EraserView.ActionListener {
    public final EraserActivity activity;

    public EraserActionHandler(EraserActivity activity) {
        this.activity = activity;
    }
}
