package app.editor;

import android.view.View;

public final class TouchNotifier implements Runnable {
    public final EraserActionHandler owner;
    public final int visibility;

    public TouchNotifier(EraserActionHandler owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        // 0 hides the seek container and 1 shows it; any other value changes nothing.
        if (visibility == 0) {
            owner.activity.seekContainer.setVisibility(View.GONE);
        }

        if (visibility == 1) {
            owner.activity.seekContainer.setVisibility(View.VISIBLE);
        }
    }
}
