package app.editor;

import android.view.MotionEvent;
import android.view.View;

public final class TouchNotifier implements Runnable {
    public final EraserActionHandler owner;
    public final int action;

    public TouchNotifier(EraserActionHandler owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        // Down hides the seek container and up shows it; any other action changes nothing.
        if (action == MotionEvent.ACTION_DOWN) {
            owner.activity.seekContainer.setVisibility(View.GONE);
        }

        if (action == MotionEvent.ACTION_UP) {
            owner.activity.seekContainer.setVisibility(View.VISIBLE);
        }
    }
}
