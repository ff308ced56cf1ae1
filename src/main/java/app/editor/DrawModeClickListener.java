/*
 * Switches the editor to pencil mode and clears what has been drawn. Every stored stroke's path is
 * emptied and the view is redrawn. Erasing is then turned off, and the pencil icon is marked
 * selected in place of the eraser.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.customview.MyDrawView;

import java.util.Iterator;

public final class DrawModeClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public DrawModeClickListener(EditTemplateActivity editTemplateActivity) {
        activity = editTemplateActivity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDrawIcons();

        activity.drawingView.setIsPaintEnable(true);
        MyDrawView myDrawView = activity.drawingView;
        // Paths are reset in place, not removed, so paths keeps its size.
        Iterator<MyDrawView.Stroke> it = myDrawView.paths.iterator();
        while (it.hasNext()) {
            it.next().path.reset();
        }
        // Forces a redraw so the emptied paths leave the screen at once.
        myDrawView.invalidate();


        activity.drawingView.setIsPaintEnable(true);
        activity.drawingView.setIsErase(false);

        activity.imgDrawPencil.setSelected(true);
        activity.imgDrawEraser.setSelected(false);

    }
}
