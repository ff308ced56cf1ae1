/*
 * Opens the brush opacity slider when its draw tab is clicked. It enables painting, highlights the
 * opacity tab and slides down any other draw panel checked here that is visible.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SecondaryPaintToolClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public SecondaryPaintToolClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Painting is turned on here, as in the width tab, so the user can draw while adjusting
        // opacity.
        activity.drawingView.setIsPaintEnable(true);
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtOpacity);

        // The slide-up runs only when the opacity panel is GONE. Repeat clicks do not replay it,
        // and an INVISIBLE panel is left untouched.
        if (EditTemplateActivity.relDrawSeekOpacity.getVisibility() == View.GONE)
        {
            EditTemplateActivity.slideUp(EditTemplateActivity.relDrawSeekOpacity);
        }

        // Controls, width and color panels are each slid down only if visible, so the opacity
        // slider is the one draw panel left open.
        if (EditTemplateActivity.relDrawControls.getVisibility() == View.VISIBLE)
        {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawControls);
        }

        if (EditTemplateActivity.relDrawSeekWidth.getVisibility() == View.VISIBLE)
        {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawSeekWidth);
        }

        if (EditTemplateActivity.relDrawColor.getVisibility() == View.VISIBLE)
        {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawColor);
        }
    }
}
