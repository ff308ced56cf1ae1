/*
 * Maps the eraser's offset seek bar onto EraserView.setOffset and redraws the view on every
 * change.
 */
package app.editor;

import android.widget.SeekBar;

import app.eraser.EraserView;

import com.norbefen.imageconverterjpgpng.EraserActivity;

public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;

    public OffsetSeekListener(EraserActivity activity) {
        this.activity = activity;
    }


    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraserView eraserView = this.activity.eraserView;
        // Changes that arrive before eraserView is set are dropped.
        if (eraserView != null) {
            // progress 150 means no offset
            eraserView.setOffset(progress - 150);
            // Progress 200 gives an offset of 50 and progress 0 gives -150; invalidate redraws the
            // view with the new offset.
            this.activity.eraserView.invalidate();
        }
    }
}
