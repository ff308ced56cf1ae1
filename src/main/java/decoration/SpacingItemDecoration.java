package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels after each item of a horizontal list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets the gap, so the last item has one too and the first has none
        // before it.
        outRect.right = space;
    }
}
