package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.customview.MyDrawView;

public final class UndoClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public UndoClickListener(EditTemplateActivity activity) { this.activity = activity; }

    /**
     * Drawing is switched back on even when there is nothing to undo. With no paths, the view is
     * left as it is and not redrawn.
     */
    @Override public void onClick(View v) {
        activity.resetDrawIcons();
        activity.drawingView.setIsPaintEnable(true);
        MyDrawView drawView = activity.drawingView;
        // Move the last drawn path onto the redo stack
        if (drawView.paths.size() > 0) {
            drawView.undonePaths.add(drawView.paths.remove(drawView.paths.size() - 1));
            drawView.invalidate();
        }
    }
}
