/*
 * Opens the brush width slider when its draw tab is clicked. It enables painting, highlights the
 * width tab and slides down any other draw panel checked here that is visible.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class PaintToolClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public PaintToolClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Painting is turned on here, while the text tool listeners turn it off.
        activity.drawingView.setIsPaintEnable(true);
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtWidth);

        // The slide-up runs only when the width panel is GONE. Repeat clicks do not replay it, and
        // an INVISIBLE panel is left untouched.
        if (EditTemplateActivity.relDrawSeekWidth.getVisibility() == View.GONE)
        {
            EditTemplateActivity.slideUp(EditTemplateActivity.relDrawSeekWidth);
        }

        // Controls, opacity and color panels are each slid down only if visible, so the width
        // slider is the one draw panel left open.
        if (EditTemplateActivity.relDrawControls.getVisibility() == View.VISIBLE)
        {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawControls);
        }

        if (EditTemplateActivity.relDrawSeekOpacity.getVisibility() == View.VISIBLE)
        {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawSeekOpacity);
        }

        if (EditTemplateActivity.relDrawColor.getVisibility() == View.VISIBLE)
        {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawColor);
        }
    }
}
