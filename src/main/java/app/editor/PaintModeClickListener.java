package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

/**
 * Switches the drawing view to paint mode and marks the pencil as active.
 */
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
        EditTemplateActivity act = this.activity;

        // The icons are reset first, so the pencil highlight set below is not cleared.
        act.resetDrawIcons();
        act.imgDrawPencil.setImageResource(R.drawable.paint_h_icn);
        act.drawText.setTextColor(act.getResources().getColor(R.color.selector_color));
        act.drawingView.setIsPaintEnable(true);
        // Turning erase off makes strokes paint rather than erase.
        act.drawingView.setIsErase(false);
        act.drawingView.setIsPaintEnable(true);
        act.imgDrawPencil.setSelected(true);
        act.imgDrawEraser.setSelected(false);
    }
}
