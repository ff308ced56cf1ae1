/*
 * Puts the draw tools into pencil mode. The draw icons are reset, the pencil icon and label are
 * highlighted, and the drawing view is set to paint without erasing.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class PaintModeClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public PaintModeClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.resetDrawIcons();
        activity.imgDrawPencil.setImageResource(R.drawable.paint_h_icn);
        activity.drawText.setTextColor(activity.getResources().getColor(R.color.selector_color));
        activity.drawingView.setIsPaintEnable(true);
        activity.drawingView.setIsErase(false);
        activity.drawingView.setIsPaintEnable(true);
        // The pencil and eraser selected states are set as a pair, so only the pencil shows as
        // active.
        activity.imgDrawPencil.setSelected(true);
        activity.imgDrawEraser.setSelected(false);
    }
}
