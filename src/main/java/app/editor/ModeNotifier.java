/*
 * Runnable that hides the eraser activity's cutSeekLay when it was built with mode 5; any other
 * mode leaves the layout unchanged.
 */
package app.editor;

import android.view.View;

public final class ModeNotifier implements Runnable {
    public final EraserActionHandler owner;
    public final int mode;

    public ModeNotifier(EraserActionHandler owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 5) {
            owner.activity.cutSeekLay.setVisibility(View.GONE);
        }
    }
}
