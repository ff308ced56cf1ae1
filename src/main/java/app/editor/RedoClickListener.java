package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.customview.MyDrawView;

public final class RedoClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public RedoClickListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        activity.resetDrawIcons();
        // Painting is switched back on first, so drawing stays active. Redo takes the most
        // recently undone path, in the reverse order of undo.
        activity.drawingView.setIsPaintEnable(true);
        MyDrawView drawView = activity.drawingView;
        // Restore the last undone path back onto the drawn paths
        if (drawView.undonePaths.size() > 0) {
            drawView.paths.add(drawView.undonePaths.remove(drawView.undonePaths.size() - 1));
            drawView.invalidate();
        }
    }
}
