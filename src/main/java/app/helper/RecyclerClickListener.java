/*
 * Detects taps on RecyclerView rows by seeing touches before the list handles them. Each event
 * goes through a GestureDetector, and when the detector reports a tap, the row under the finger
 * and its adapter position go to the OnItemClickListener. A cancelled gesture calls onItemCancel
 * instead.
 */
package app.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into onItemClick(row, adapter position).
 */
public final class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemCancel();
    }

    public RecyclerClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the lift of a single tap as handled,
                // which is the signal onInterceptTouchEvent waits for.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && this.gestureDetector.onTouchEvent(event)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row whose
            // adapter position isn't known yet.
            this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.listener.onItemCancel();
        }
        // Never intercepting leaves scrolling and the rows' own touch handling untouched.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
