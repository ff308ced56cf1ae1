/*
 * Maps the eraser's radius seek bar onto EraserView.setRadius and redraws the view each time the
 * progress moves.
 */
package app.editor;

import android.widget.SeekBar;

import app.eraser.EraserView;

import com.norbefen.imageconverterjpgpng.EraserActivity;

public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;

    public RadiusSeekListener(EraserActivity activity) {
        this.activity = activity;
    }


    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraserView eraserView = this.activity.eraserView;
        // Changes are skipped while eraserView is null.
        if (eraserView != null) {
            // The +2 keeps the radius at 2 or more for any non-negative progress: 0 gives 2 and 48
            // gives 50.
            eraserView.setRadius(progress + 2);
            this.activity.eraserView.invalidate();
        }
    }
}
