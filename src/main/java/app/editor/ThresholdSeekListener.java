/*
 * Applies the eraser threshold when the user releases the seek bar, then refills from the picked
 * colour.
 */
package app.editor;

import android.widget.SeekBar;

import app.eraser.EraserView;

import com.norbefen.imageconverterjpgpng.EraserActivity;

public final class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserActivity activity;

    public ThresholdSeekListener(EraserActivity activity) {
        this.activity = activity;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Acting on release rather than in onProgressChanged starts one fill per drag instead of one
     * per step; progress 40 sets a threshold of 50.
     */
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EraserView eraserView = this.activity.eraserView;
        if (eraserView != null) {
            eraserView.setThreshold(seekBar.getProgress() + 10);
            // re-run the fill with the new threshold unless one is already running
            if (this.activity.eraserView.backupBitmap != null && !this.activity.eraserView.fillTaskRunning) {
                this.activity.eraserView.fillTaskRunning = true;
                this.activity.eraserView.new FillTask(EraserView.pickedColor).execute(new Void[0]);
            }
        }
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
