/*
 * Gives a view auto-repeat: a touch down clicks at once and posts a runnable on the main thread,
 * which clicks again and reposts itself until the finger lifts or the gesture is cancelled.
 */
package app.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once when a finger goes down and keeps clicking while it is held, until it lifts.
 */
public final class RepeatTouchListener implements View.OnTouchListener {
    public static final long INITIAL_DELAY = 400;
    public static final long REPEAT_INTERVAL = 50;
    public final View.OnClickListener clickListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View touchedView;

    /**
     * E.g. a hold of 520 ms clicks at 0, 400, 450 and 500 ms.
     */
    public final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            clickListener.onClick(touchedView);
            handler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public RepeatTouchListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchedView = view;
                // Clearing first keeps a second down from leaving two repeaters running.
                this.handler.removeCallbacks(this.repeater);
                this.clickListener.onClick(view);
                this.handler.postDelayed(this.repeater, INITIAL_DELAY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.handler.removeCallbacks(this.repeater);
                break;
        }
        // Consuming every event keeps the later MOVE, UP and CANCEL events coming to this
        // listener.
        return true;
    }
}
