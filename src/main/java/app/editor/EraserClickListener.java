/*
 * Puts the drawing view into eraser mode. The draw icons are reset, and the highlighted eraser
 * icon and label color are shown. The eraser is marked selected instead of the pencil, and
 * painting is enabled with erase on.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class EraserClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public EraserClickListener(EditTemplateActivity editTemplateActivity) {
        activity = editTemplateActivity;
    }

    @Override
    public void onClick(View v) {
        // Runs first, so the eraser highlight and selection set below are applied on top of the
        // reset state.
        activity.resetDrawIcons();

        activity.imgDrawEraser.setImageResource(R.drawable.eraser_h_icn);
        activity.eraseText.setTextColor(activity.getResources().getColor(R.color.selector_color));

        activity.drawingView.setIsPaintEnable(true);

        activity.imgDrawPencil.setSelected(false);
        activity.imgDrawEraser.setSelected(true);

        activity.drawingView.setIsErase(true);
        activity.drawingView.setIsPaintEnable(true);

    }
}
